/*
 * Wraps a header layout whose root is an UnPressableConstraintLayout and exposes a chip, a
 * FranchisesView and a SecondaryHeaderView. inflate creates the layout detached, attaches it to
 * parent only when asked, then delegates to bind. bind looks up the three ids in order and throws
 * a NullPointerException naming the first one absent. Fields are assigned once in the private
 * constructor, which only bind reaches.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvinex.R;
import com.valvinex.components.views.SecondaryHeaderView;
import com.valvinex.components.views.UnPressableConstraintLayout;
import com.valvinex.franchise.views.FranchisesView;
import com.google.android.material.chip.Chip;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChipHeaderBinding implements ViewBinding {
  private final UnPressableConstraintLayout rootView;

  /**
   * Holds the view found under R.id.browseAllBtn; franchise comes from R.id.franchises_view and
   * header from R.id.secondaryHeader.
   */
  public final Chip chip;

  public final FranchisesView franchise;

  public final SecondaryHeaderView header;

  private ChipHeaderBinding(UnPressableConstraintLayout rootView,
      Chip browseAllBtn, FranchisesView franchisesView,
      SecondaryHeaderView secondaryHeader) {
    this.rootView = rootView;
    this.chip = browseAllBtn;
    this.franchise = franchisesView;
    this.header = secondaryHeader;
  }

  @Override
  public UnPressableConstraintLayout getRoot() {
    return rootView;
  }

  public static ChipHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chip_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: a root missing only franchises_view passes the chip check and then throws with
   * franchises_view's resource name. After all three lookups succeed, a root of another type still
   * fails with ClassCastException at the cast.
   */
  public static ChipHeaderBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.browseAllBtn;
      Chip browseAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (browseAllBtn == null) {
        break missingId;
      }

      id = R.id.franchises_view;
      FranchisesView franchisesView = ViewBindings.findChildViewById(rootView, id);
      if (franchisesView == null) {
        break missingId;
      }

      id = R.id.secondaryHeader;
      SecondaryHeaderView secondaryHeader = ViewBindings.findChildViewById(rootView, id);
      if (secondaryHeader == null) {
        break missingId;
      }

      return new ChipHeaderBinding((UnPressableConstraintLayout) rootView, browseAllBtn,
          franchisesView, secondaryHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
