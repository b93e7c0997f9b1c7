/*
 * Binds a content screen with an app bar sub-layout, a list panel sub-layout and a message text
 * view inside a ConstraintLayout root. bind resolves app_bar, list_panel and message by id in that
 * order. It wraps the two sub-layouts in their own bindings and throws, naming the first id not
 * found.
 */
package binding;

import com.valvinex.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding2.AppBarBinding;

public final class ContentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppBarBinding header;

  /**
   * Refers to the same object as the root; bind fills it with rootView instead of looking up a
   * child.
   */
  public final ConstraintLayout container;

  public final FrameListBinding listPanel;

  public final TextView message;

  private ContentBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding header,
      @NonNull ConstraintLayout container, @NonNull FrameListBinding listPanel,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.header = header;
    this.container = container;
    this.listPanel = listPanel;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.app_bar;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      AppBarBinding binding_header = AppBarBinding.bind(header);

      // No id is checked here, so this step cannot break out. A root of another type throws
      // ClassCastException instead.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.list_panel;
      View listPanel = ViewBindings.findChildViewById(rootView, id);
      if (listPanel == null) {
        break missingId;
      }
      // This nested bind may itself throw for panel_list or panel_state_view before message is
      // looked up.
      FrameListBinding binding_listPanel = FrameListBinding.bind(listPanel);

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new ContentBinding((ConstraintLayout) rootView, binding_header, container,
          binding_listPanel, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
