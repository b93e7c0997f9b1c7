/*
 * Wraps a layout whose only view is a CellTitleSubtitleCheckableView, exposed both as root and as
 * cell. inflate builds it from R.layout.checkable_cell and hands the view to bind, which
 * null-checks and casts it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvinex.R;

import com.valvinex.components.views.CellTitleSubtitleCheckableView;

/**
 * A view binding class for a layout whose root is a {@link CellTitleSubtitleCheckableView}.
 */
public final class CheckableCellBinding implements ViewBinding {
  @NonNull
  private final CellTitleSubtitleCheckableView root;

  /**
   * Same instance as root; bind does no separate child lookup.
   */
  @NonNull
  public final CellTitleSubtitleCheckableView cell;

  private CheckableCellBinding(@NonNull CellTitleSubtitleCheckableView root,
      @NonNull CellTitleSubtitleCheckableView cell) {
    this.root = root;
    this.cell = cell;
  }

  @Override
  @NonNull
  public CellTitleSubtitleCheckableView getRoot() {
    return root;
  }

  @NonNull
  public static CheckableCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent provides layout params here. When attachToParent is true, the view is added
    // by addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.checkable_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckableCellBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    CellTitleSubtitleCheckableView cell = (CellTitleSubtitleCheckableView) rootView;

    return new CheckableCellBinding((CellTitleSubtitleCheckableView) rootView, cell);
  }
}
