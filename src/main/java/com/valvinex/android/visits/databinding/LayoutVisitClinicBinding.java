/*
 * Wraps the clinic block's LinearLayout and requires its logo image and title text, which require
 * looks up during construction.
 */
package com.valvinex.android.visits.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.valvinex.R;

/** The views of layout_visit_clinic that VisitDetailsFragment looks up: the clinic's logo and name */
public final class LayoutVisitClinicBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView clinicLogo;

  @NonNull public final TextView clinicTitle;

  private LayoutVisitClinicBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    // Logo is checked before title, so a missing logo stops construction before the title lookup.
    clinicLogo = require(rootView, R.id.clinicLogo);
    clinicTitle = require(rootView, R.id.clinicTitle);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVisitClinicBinding bind(@NonNull View rootView) {
    return new LayoutVisitClinicBinding(rootView);
  }

  /**
   * Throws a NullPointerException carrying the id's resource name when findViewById finds nothing.
   * The result is cast to whatever type the field assignment expects.
   */
  private static <T extends View> T require(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
