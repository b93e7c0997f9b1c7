/*
 * Binds a screen root that contains two sub-layouts rather than plain views. bind finds the
 * app_bar and list_panel views by id and wraps each one in its own binding class. The result
 * therefore exposes nested bindings instead of raw views.
 */
package binding;

import com.valvinex.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding2.AppBarBinding;

public final class ContainerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppBarBinding header;

  public final FrameListBinding panel;

  private ContainerBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding header,
      @NonNull FrameListBinding panel) {
    this.rootView = rootView;
    this.header = header;
    this.panel = panel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    // Each child is bound right after it is found. If FrameListBinding.bind fails on list_panel,
    // its exception names the inner id, panel_list or panel_state_view, rather than list_panel.
    missingId: {
      id = R.id.app_bar;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      AppBarBinding binding_header = AppBarBinding.bind(header);

      id = R.id.list_panel;
      View panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }
      FrameListBinding binding_panel = FrameListBinding.bind(panel);

      return new ContainerBinding((ConstraintLayout) rootView, binding_header, binding_panel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
