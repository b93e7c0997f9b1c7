/*
 * Wraps a button layout whose root view is itself a MaterialButton, so the binding holds just that
 * one view. inflate builds the view from R.layout.button and hands it to bind, which only checks
 * for null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import com.valvinex.R;

public final class ButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  private ButtonBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must itself be a MaterialButton; any other view type fails this cast with a
    // ClassCastException.
    return new ButtonBinding((MaterialButton) rootView);
  }
}
