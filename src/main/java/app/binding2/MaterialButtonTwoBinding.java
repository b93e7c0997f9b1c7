/*
 * Wraps a layout from R.layout.material_button_two whose root is a MaterialButton. inflate creates
 * and optionally attaches the view before passing it to bind, which null-checks and casts it. The
 * button is reached only through getRoot.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import com.valvinex.R;

/**
 * A view binding class for a layout whose root is a {@link MaterialButton}.
 */
public final class MaterialButtonTwoBinding implements ViewBinding {
  @NonNull
  private final MaterialButton root;

  private MaterialButtonTwoBinding(@NonNull MaterialButton root) {
    this.root = root;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return root;
  }

  @NonNull
  public static MaterialButtonTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only lends layout params. attachToParent true then calls addView, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.material_button_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialButtonTwoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MaterialButton throws ClassCastException here.
    return new MaterialButtonTwoBinding((MaterialButton) rootView);
  }
}
