/*
 * Wraps a FrameLayout panel holding a RecyclerView and a StateView, both looked up by id when bind
 * runs. ContainerBinding and ContentBinding call this bind for their list_panel child. Its id
 * checks are therefore what fail when such a panel lacks either child.
 */
package binding;

import com.valvinex.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvinex.components.views.StateView;

public final class FrameListBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView recyclerView;

  public final StateView stateView;

  private FrameListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list,
      @NonNull StateView stateView) {
    this.rootView = rootView;
    this.recyclerView = list;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameListBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    // Checks panel_list first, then panel_state_view. The message names whichever of the two was
    // missing first.
    missingId: {
      id = R.id.panel_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.panel_state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FrameListBinding((FrameLayout) rootView, list, stateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
