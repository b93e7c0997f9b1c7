/*
 * Binds an inflated LinearLayout with two buttons and a text view, giving each a typed public
 * field. bind is the only entry point: it finds action_button, close_button and description in
 * that order and throws with the name of the first missing ID, so a built instance never holds a
 * null view.
 */
package com.valvinex.android.galviVex.databinding;

import com.valvinex.R;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

/**
 * Has no inflate method, so the caller must inflate the layout itself and pass its root to bind.
 */
public final class FragmentMedProgrammOnboardingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MaterialButton actionButton;

  public final ImageButton closeButton;

  public final TextView description;

  private FragmentMedProgrammOnboardingBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull ImageButton closeButton,
      @NonNull TextView description) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.closeButton = closeButton;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMedProgrammOnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or the cast throws ClassCastException, and that check
      // comes last, after all three children were found.
      return new FragmentMedProgrammOnboardingBinding((LinearLayout) rootView, actionButton,
          closeButton, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
