/*
 * Wraps a layout whose root is a CellTitleSubtitleView, exposing that same view as both root and
 * cellView. No child lookup happens: bind only checks for null and casts.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valvinex.components.views.CellTitleSubtitleView;

import com.valvinex.R;

/** Cell view only */
public final class CellTitleSubtitleBinding2 implements ViewBinding {
  @NonNull private final CellTitleSubtitleView rootView;

  @NonNull public final CellTitleSubtitleView cellView;

  private CellTitleSubtitleBinding2(@NonNull CellTitleSubtitleView rootView,
      @NonNull CellTitleSubtitleView cellView) {
    this.rootView = rootView;
    this.cellView = cellView;
  }

  @Override
  @NonNull
  public CellTitleSubtitleView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTitleSubtitleBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params here; the view is attached afterward, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.cell_title_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTitleSubtitleBinding2 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails with ClassCastException.
    CellTitleSubtitleView cellView = (CellTitleSubtitleView) rootView;

    return new CellTitleSubtitleBinding2((CellTitleSubtitleView) rootView, cellView);
  }
}
