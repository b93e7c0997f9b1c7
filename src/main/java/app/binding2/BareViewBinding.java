/*
 * Holds a layout whose root is any View with no named children. inflate builds it from
 * R.layout.bare_view, and bind only null-checks and wraps the given view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvinex.R;

/**
 * A view binding class for a layout whose root is a plain {@link View}.
 */
public final class BareViewBinding implements ViewBinding {
  @NonNull
  private final View root;

  private BareViewBinding(@NonNull View root) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static BareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params without attaching. Attaching, when
    // asked for, is done by addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.bare_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BareViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BareViewBinding(rootView);
  }
}
