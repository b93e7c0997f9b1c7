/*
 * Wraps a layout from R.layout.text_view whose root is a TextView, exposed both as root and as
 * label. inflate creates the view and optionally attaches it, and bind null-checks and casts it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvinex.R;

/**
 * A view binding class for a layout whose root is a {@link TextView}.
 */
public final class TextViewBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  /**
   * Same instance as root; bind finds no child by id.
   */
  @NonNull
  public final TextView label;

  private TextViewBinding(@NonNull TextView root, @NonNull TextView label) {
    this.root = root;
    this.label = label;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static TextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching. addView does the attaching, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView label = (TextView) rootView;

    return new TextViewBinding((TextView) rootView, label);
  }
}
