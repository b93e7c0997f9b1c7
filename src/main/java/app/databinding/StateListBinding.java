/*
 * Binds a ConstraintLayout-rooted list layout with a title text, a RecyclerView and a StateView.
 * bind resolves the three ids in order and throws a NullPointerException naming the first one
 * absent. When all are found, it casts the root and passes the views to the private constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valvinex.R;
import com.valvinex.components.views.StateView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StateListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public final StateView stateView;

  /**
   * Holds the view found under R.id.subtitleText; recyclerView comes from R.id.itemsRecycler.
   */
  public final TextView titleText;

  private StateListBinding(ConstraintLayout rootView,
      RecyclerView recyclerView, StateView stateView,
      TextView titleText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.stateView = stateView;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The text view is checked first, so a layout missing both itemsRecycler and stateView reports
   * itemsRecycler. With all three found, a root that is not a ConstraintLayout still fails with
   * ClassCastException at the cast.
   */
  public static StateListBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.subtitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.itemsRecycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stateView;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      return new StateListBinding((ConstraintLayout) rootView, recyclerView, stateView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
