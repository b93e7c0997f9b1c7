/*
 * Maps an already inflated processing-visit layout to typed fields, one for each child view the
 * screen fills. bind is the only way in: it calls the private constructor, which casts the root to
 * LinearLayout and then looks up every field through require. require throws a
 * NullPointerException naming the missing id, so a binding is either complete or never built. The
 * clinic, doctor and both empty-state sections are nested bindings made from their included roots,
 * and getRoot returns the same root that was passed in.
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
import com.valvinex.franchise.views.FranchisesView;

/** The views of layout_visit_processing that VisitDetailsFragment looks up: a visit in processing */
public final class LayoutVisitProcessingBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView processingDateTimeTextView;

  @NonNull public final TextView processingSpecialtyTextView;

  @NonNull public final View processingDividerBeforeClinic;

  @NonNull public final LayoutVisitClinicBinding processingClinic;

  @NonNull public final ComposeView processingPatient;

  @NonNull public final View processingDividerBeforeDoctor;

  @NonNull public final LayoutVisitDoctorBinding processingDoctor;

  @NonNull public final FranchisesView processingFranchisesView;

  @NonNull public final ComposeView processingGuarantLetter;

  @NonNull public final TextView processingRecordsHeader;

  @NonNull public final LayoutEmptyStateBinding processingRecordsEmptyState;

  @NonNull public final TextView textViewProcessingDocumentsHeader;

  @NonNull public final RecyclerView processingDocuments;

  @NonNull public final LayoutEmptyStateBinding processingDocumentsState;

  @NonNull public final MaterialButton addProcessingDocumentButton;

  private LayoutVisitProcessingBinding(@NonNull View rootView) {
    // The cast comes first, so a root that is not a LinearLayout fails with ClassCastException
    // before any child is looked up.
    this.rootView = (LinearLayout) rootView;
    processingDateTimeTextView = require(rootView, R.id.processingDateTimeTextView);
    processingSpecialtyTextView = require(rootView, R.id.processingSpecialtyTextView);
    processingDividerBeforeClinic = require(rootView, R.id.processingDividerBeforeClinic);
    // require finds the included layout's root by its id here, and LayoutVisitClinicBinding.bind
    // then maps the views under it.
    processingClinic = LayoutVisitClinicBinding.bind(require(rootView, R.id.processingClinic));
    processingPatient = require(rootView, R.id.processingPatient);
    processingDividerBeforeDoctor = require(rootView, R.id.processingDividerBeforeDoctor);
    processingDoctor = LayoutVisitDoctorBinding.bind(require(rootView, R.id.processingDoctor));
    processingFranchisesView = require(rootView, R.id.processingFranchisesView);
    processingGuarantLetter = require(rootView, R.id.processingGuarantLetter);
    processingRecordsHeader = require(rootView, R.id.processingRecordsHeader);
    processingRecordsEmptyState = LayoutEmptyStateBinding.bind(require(rootView, R.id.processingRecordsEmptyState));
    textViewProcessingDocumentsHeader = require(rootView, R.id.textViewProcessingDocumentsHeader);
    processingDocuments = require(rootView, R.id.processingDocuments);
    processingDocumentsState = LayoutEmptyStateBinding.bind(require(rootView, R.id.processingDocumentsState));
    addProcessingDocumentButton = require(rootView, R.id.addProcessingDocumentButton);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVisitProcessingBinding bind(@NonNull View rootView) {
    // Each call does a fresh set of lookups and builds a new object, and nothing is cached between
    // calls.
    return new LayoutVisitProcessingBinding(rootView);
  }

  /**
   * findViewById searches the root and all its descendants. T is inferred from the field being
   * assigned and the cast is unchecked, so a view of the wrong class throws ClassCastException at
   * that assignment, not in this method.
   */
  private static <T extends View> T require(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
