/*
 * Binds the finished-visit section: the constructor walks eighteen ids under the root LinearLayout
 * and keeps each view, wrapping the clinic, doctor and documents-state views in their own nested
 * bindings. Every lookup goes through require, so the first missing id in constructor order ends
 * construction with a NullPointerException naming it. The nested bindings then apply their own
 * required lookups.
 */
package com.valvinex.android.visits.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.valvinex.R;

/** The views of layout_visit_finished that VisitDetailsFragment looks up: a finished visit */
public final class LayoutVisitFinishedBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView finishedDateTimeTextView;

  @NonNull public final TextView finishedSpecialtyTextView;

  @NonNull public final View finishedDividerBeforeClinic;

  @NonNull public final LayoutVisitClinicBinding finishedClinic;

  @NonNull public final ComposeView finishedPatient;

  @NonNull public final View finishedDividerBeforeDoctor;

  @NonNull public final LayoutVisitDoctorBinding finishedDoctor;

  @NonNull public final LinearLayout finishedRecordsGroup;

  @NonNull public final TextView finishedRecordsHeader;

  @NonNull public final RecyclerView recordsRecyclerView;

  @NonNull public final LinearLayout complainsBanner;

  @NonNull public final TextView complainsBannerText;

  @NonNull public final MaterialButton complainsBannerButton;

  @NonNull public final ComposeView finishedGuarantLetter;

  @NonNull public final TextView textViewFinishedDocumentsHeader;

  @NonNull public final RecyclerView finishedDocuments;

  @NonNull public final LayoutEmptyStateBinding finishedDocumentsState;

  @NonNull public final MaterialButton addFinishedDocumentButton;

  private LayoutVisitFinishedBinding(@NonNull View rootView) {
    // Throws ClassCastException if the root is not a LinearLayout, before any lookup runs.
    this.rootView = (LinearLayout) rootView;
    finishedDateTimeTextView = require(rootView, R.id.finishedDateTimeTextView);
    finishedSpecialtyTextView = require(rootView, R.id.finishedSpecialtyTextView);
    finishedDividerBeforeClinic = require(rootView, R.id.finishedDividerBeforeClinic);
    // The clinic view is first required here, then LayoutVisitClinicBinding requires its logo and
    // title. A clinic block without a logo therefore fails before finishedPatient is looked up.
    finishedClinic = LayoutVisitClinicBinding.bind(require(rootView, R.id.finishedClinic));
    // Only the ComposeView is found; nothing here sets its content.
    finishedPatient = require(rootView, R.id.finishedPatient);
    finishedDividerBeforeDoctor = require(rootView, R.id.finishedDividerBeforeDoctor);
    finishedDoctor = LayoutVisitDoctorBinding.bind(require(rootView, R.id.finishedDoctor));
    finishedRecordsGroup = require(rootView, R.id.finishedRecordsGroup);
    finishedRecordsHeader = require(rootView, R.id.finishedRecordsHeader);
    recordsRecyclerView = require(rootView, R.id.recordsRecyclerView);
    complainsBanner = require(rootView, R.id.complainsBanner);
    complainsBannerText = require(rootView, R.id.complainsBannerText);
    complainsBannerButton = require(rootView, R.id.complainsBannerButton);
    finishedGuarantLetter = require(rootView, R.id.finishedGuarantLetter);
    textViewFinishedDocumentsHeader = require(rootView, R.id.textViewFinishedDocumentsHeader);
    finishedDocuments = require(rootView, R.id.finishedDocuments);
    // The state view must be a LinearLayout with title and subtitle children, since
    // LayoutEmptyStateBinding casts it and looks those up.
    finishedDocumentsState = LayoutEmptyStateBinding.bind(require(rootView, R.id.finishedDocumentsState));
    addFinishedDocumentButton = require(rootView, R.id.addFinishedDocumentButton);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVisitFinishedBinding bind(@NonNull View rootView) {
    return new LayoutVisitFinishedBinding(rootView);
  }

  /**
   * The generic findViewById result is cast to the field's type at assignment. A view with the
   * right id but the wrong class throws ClassCastException rather than the missing-view
   * NullPointerException.
   */
  private static <T extends View> T require(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
