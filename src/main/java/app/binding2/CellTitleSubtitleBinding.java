/*
 * Binds the title, subtitle and chevron views that view_cell_title_subtitle adds to an existing
 * parent. inflate adds the views to the given parent and binds that parent, so getRoot returns the
 * caller's own view, not a new one. bind looks the three children up in order and throws on the
 * first one that is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvinex.R;

/** Title, subtitle and chevron of CellTitleSubtitleView */
public final class CellTitleSubtitleBinding implements ViewBinding {
  /**
   * Views of view_cell_title_subtitle, rooted at the parent they were inflated into.
   */
  @NonNull private final View rootView;

  @NonNull public final TextView titleTextview;

  @NonNull public final TextView subTitleTextview;

  @NonNull public final ImageView shevron;

  private CellTitleSubtitleBinding(@NonNull View rootView, @NonNull TextView titleTextview, @NonNull TextView subTitleTextview, @NonNull ImageView shevron) {
    this.rootView = rootView;
    this.titleTextview = titleTextview;
    this.subTitleTextview = subTitleTextview;
    this.shevron = shevron;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTitleSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent from Java is rejected here, before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views land directly in parent, so parent is what gets bound.
    inflater.inflate(R.layout.view_cell_title_subtitle, parent);
    // Calling inflate twice on the same parent adds a second copy of the views.
    return bind(parent);
  }

  @NonNull
  public static CellTitleSubtitleBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the error after a break names the view that was
    // not found.
    int id;
    // The block ends only by returning or by a break; e.g. with both text views present but no
    // shevron, the break leaves id at R.id.shevron.
    missingId: {
      id = R.id.titleTextview;
      // The generic lookup casts on assignment, so a view of another type at this id throws
      // ClassCastException instead of the missing-view error.
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      id = R.id.subTitleTextview;
      TextView subTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextview == null) {
        break missingId;
      }

      id = R.id.shevron;
      ImageView shevron = ViewBindings.findChildViewById(rootView, id);
      if (shevron == null) {
        break missingId;
      }

      return new CellTitleSubtitleBinding(rootView, titleTextview, subTitleTextview, shevron);
    }
    // getResourceName yields the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
