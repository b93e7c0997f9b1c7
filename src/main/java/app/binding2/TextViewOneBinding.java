/*
 * Wraps a layout from R.layout.text_view_one whose root is a TextView, exposed both as root and as
 * label. inflate builds the view and may add it to a parent, then bind null-checks and casts it.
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
public final class TextViewOneBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  /**
   * Same instance as root; no child is looked up by id.
   */
  @NonNull
  public final TextView label;

  private TextViewOneBinding(@NonNull TextView root, @NonNull TextView label) {
    this.root = root;
    this.label = label;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static TextViewOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent without attaching. With attachToParent true, addView attaches
    // the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.text_view_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextViewOneBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class fails here with ClassCastException.
    TextView label = (TextView) rootView;

    return new TextViewOneBinding((TextView) rootView, label);
  }
}
