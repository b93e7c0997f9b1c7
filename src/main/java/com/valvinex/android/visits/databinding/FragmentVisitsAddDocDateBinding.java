/*
 * Exposes the views of a visit document-date step as typed fields. bind looks up two
 * MaterialButton views and two TextView views in order inside a labeled block. It either returns
 * the binding or throws a NullPointerException with the first missing view's resource name.
 */
package com.valvinex.android.visits.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvinex.R;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentVisitsAddDocDateBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton buttonDate;

  public final MaterialButton buttonNext;

  public final TextView heading;

  public final TextView text;

  /**
   * buttonDate holds primaryButton, buttonNext secondaryButton, heading subtitleText and text
   * titleText.
   */
  private FragmentVisitsAddDocDateBinding(ConstraintLayout rootView,
      MaterialButton primaryButton, MaterialButton secondaryButton,
      TextView subtitleText, TextView titleText) {
    this.rootView = rootView;
    this.buttonDate = primaryButton;
    this.buttonNext = secondaryButton;
    this.heading = subtitleText;
    this.text = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentVisitsAddDocDateBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break skips the return and lands on the throw; id was set before the failed lookup, so a
    // missing subtitleText reports R.id.subtitleText.
    missingId: {
      id = R.id.primaryButton;
      // findChildViewById is generic, so no cast is written; the variable's type drives an
      // implicit cast that throws ClassCastException for a view of another type.
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FragmentVisitsAddDocDateBinding((ConstraintLayout) rootView, primaryButton, secondaryButton,
          subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
