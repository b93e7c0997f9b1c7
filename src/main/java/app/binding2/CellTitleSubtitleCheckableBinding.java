/*
 * Binds the title, subtitle and check-mark views that view_cell_title_subtitle_checkable adds to
 * an existing parent. inflate attaches the views to the caller's parent and binds it, so the
 * binding's root is that parent and not a freshly made view. bind finds the three children one
 * after another and stops with an exception at the first one that is missing; the binding holds no
 * state beyond the four references.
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

/** Title, subtitle and check mark of CellTitleSubtitleCheckableView */
public final class CellTitleSubtitleCheckableBinding implements ViewBinding {
  /**
   * Views of view_cell_title_subtitle_checkable, rooted at the parent they were inflated into.
   */
  @NonNull private final View rootView;

  @NonNull public final TextView titleTextview;

  @NonNull public final TextView subTitleTextview;

  @NonNull public final ImageView checkMark;

  private CellTitleSubtitleCheckableBinding(@NonNull View rootView, @NonNull TextView titleTextview, @NonNull TextView subTitleTextview, @NonNull ImageView checkMark) {
    this.rootView = rootView;
    this.titleTextview = titleTextview;
    this.subTitleTextview = subTitleTextview;
    this.checkMark = checkMark;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTitleSubtitleCheckableBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null argument, so this check fails fast before the
    // inflater touches parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views land directly in parent, so parent is what gets bound.
    inflater.inflate(R.layout.view_cell_title_subtitle_checkable, parent);
    return bind(parent);
  }

  @NonNull
  public static CellTitleSubtitleCheckableBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the labelled block early means a child was missing; reaching the return means all
    // three were found.
    missingId: {
      // Each step stores its id first, so if checkMark alone is missing, id is R.id.checkMark when
      // the block is left.
      id = R.id.titleTextview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      id = R.id.subTitleTextview;
      TextView subTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextview == null) {
        break missingId;
      }

      id = R.id.checkMark;
      // The value is cast to ImageView on assignment, so another view type at checkMark throws
      // ClassCastException rather than reporting a missing view.
      ImageView checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      return new CellTitleSubtitleCheckableBinding(rootView, titleTextview, subTitleTextview, checkMark);
    }
    // Turns the stored id into its full resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
