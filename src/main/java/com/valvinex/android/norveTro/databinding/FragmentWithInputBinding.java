/*
 * A LinearLayout form whose bind looks up app_bar, input_view and input_button in that order
 * inside a labeled block. A null breaks to a single throw that names the id last assigned, and
 * only a full pass casts the root and builds the binding.
 */
package com.valvinex.android.norveTro.databinding;

import app.binding2.AppBarBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvinex.components.views.InputView;
import com.google.android.material.button.MaterialButton;

import com.valvinex.R;

/** Included app bar, input and button */
public final class FragmentWithInputBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final AppBarBinding appBarLayout;

  @NonNull public final InputView inputView;

  /**
   * Holds the view with id input_button.
   */
  @NonNull public final MaterialButton nextButton;

  private FragmentWithInputBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding innerBinding,
      @NonNull InputView inputView, @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.appBarLayout = innerBinding;
    this.inputView = inputView;
    this.nextButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBarBinding = ViewBindings.findChildViewById(rootView, id);
      if (appBarBinding == null) {
        break missingId;
      }
      AppBarBinding innerBinding = AppBarBinding.bind(appBarBinding);

      id = R.id.input_view;
      InputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.input_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new FragmentWithInputBinding((LinearLayout) rootView, innerBinding, inputView, actionButton);
    }
    // For example, if app_bar and input_view are found but input_button is not, id equals
    // R.id.input_button here. A root that is not a LinearLayout throws ClassCastException at the
    // constructor call instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
