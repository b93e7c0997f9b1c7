/*
 * Wraps a layout from R.layout.secondary_header whose root is a SecondaryHeaderView, exposed both
 * as root and as header. inflate builds the view and optionally adds it to a parent, and bind
 * null-checks the view and casts it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvinex.components.views.SecondaryHeaderView;

import com.valvinex.R;

/**
 * A view binding class for a layout whose root is a {@link SecondaryHeaderView}.
 */
public final class SecondaryHeaderBinding implements ViewBinding {
  @NonNull
  private final SecondaryHeaderView root;

  /**
   * Same instance as root; there is no separate lookup of a child view.
   */
  @NonNull
  public final SecondaryHeaderView header;

  private SecondaryHeaderBinding(@NonNull SecondaryHeaderView root,
      @NonNull SecondaryHeaderView header) {
    this.root = root;
    this.header = header;
  }

  @Override
  @NonNull
  public SecondaryHeaderView getRoot() {
    return root;
  }

  @NonNull
  public static SecondaryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still takes layout params from parent. With attachToParent true, the
    // view is added through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.secondary_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    SecondaryHeaderView header = (SecondaryHeaderView) rootView;

    return new SecondaryHeaderBinding((SecondaryHeaderView) rootView, header);
  }
}
