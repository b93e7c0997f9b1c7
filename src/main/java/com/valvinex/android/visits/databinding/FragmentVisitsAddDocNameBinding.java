/*
 * Exposes the views of a visit document-name step as typed fields. bind looks up a submit button,
 * two TextView views and an EditText inside a labeled block. It either returns the binding or
 * throws a NullPointerException naming the first missing resource.
 */
package com.valvinex.android.visits.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvinex.R;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentVisitsAddDocNameBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView heading;

  public final EditText input;

  public final TextView text;

  public final MaterialButton button;

  /**
   * heading holds the view under subtitleText, input inputField, text titleText and button
   * submitButton; the constructor's argument order differs from the lookup order, which starts
   * with submitButton.
   */
  private FragmentVisitsAddDocNameBinding(ConstraintLayout rootView, TextView errorText,
      EditText inputField, TextView labelText,
      MaterialButton submitButton) {
    this.rootView = rootView;
    this.heading = errorText;
    this.input = inputField;
    this.text = labelText;
    this.button = submitButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentVisitsAddDocNameBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break lands on the throw with id set to the failed lookup; for example, a missing
    // inputField reports R.id.inputField even though submitButton and subtitleText were found.
    missingId: {
      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.inputField;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new FragmentVisitsAddDocNameBinding((ConstraintLayout) rootView, errorText, inputField, labelText,
          submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
