/*
 * Wraps a layout from R.layout.primary_header whose root is a PrimaryHeaderView, exposed both as
 * root and as headerView. inflate creates the view and optionally adds it to a parent, and bind
 * null-checks and casts it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvinex.components.views.PrimaryHeaderView;

import com.valvinex.R;

/**
 * A view binding class for a layout whose root is a {@link PrimaryHeaderView}.
 */
public final class PrimaryHeaderBinding implements ViewBinding {
  @NonNull
  private final PrimaryHeaderView root;

  /**
   * Same instance as root; the constructor fills it from its header parameter.
   */
  @NonNull
  public final PrimaryHeaderView headerView;

  private PrimaryHeaderBinding(@NonNull PrimaryHeaderView root,
      @NonNull PrimaryHeaderView header) {
    this.root = root;
    this.headerView = header;
  }

  @Override
  @NonNull
  public PrimaryHeaderView getRoot() {
    return root;
  }

  @NonNull
  public static PrimaryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching. addView does the attaching, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.primary_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimaryHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class fails here with ClassCastException, before the binding is built.
    PrimaryHeaderView header = (PrimaryHeaderView) rootView;

    return new PrimaryHeaderBinding((PrimaryHeaderView) rootView, header);
  }
}
