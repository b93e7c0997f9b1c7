/*
 * Maps an already inflated upcoming-visit layout to typed fields, looked up once when bind calls
 * the private constructor. Besides date, specialty, clinic, patient and doctor, it covers the
 * metro and address groups with the map button, the add-to-calendar row, the cancel button, and
 * the documents list with its empty state and add button. Every field goes through require, which
 * throws a NullPointerException naming the first id not found, so no partial binding is returned.
 * getRoot returns the root that was passed to bind.
 */
package com.valvinex.android.visits.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.valvinex.R;
import com.valvinex.clinics.views.MetroStationsView;
import com.valvinex.franchise.views.FranchisesView;

/** The views of layout_visit_upcoming that VisitDetailsFragment looks up: an upcoming visit */
public final class LayoutVisitUpcomingBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView upcomingDateTimeTextView;

  @NonNull public final TextView upcomingSpecialtyTextView;

  @NonNull public final View upcomindDividerBeforeClinic;

  @NonNull public final LayoutVisitClinicBinding upcomingClinic;

  @NonNull public final ComposeView upcomingPatient;

  @NonNull public final View upcomindDividerBeforeDoctor;

  @NonNull public final LayoutVisitDoctorBinding upcomingDoctor;

  @NonNull public final LinearLayout metroGroup;

  @NonNull public final TextView metroStationsHeader;

  @NonNull public final MetroStationsView metroStationsView;

  @NonNull public final LinearLayout addressGroup;

  @NonNull public final TextView clinicAddressHeader;

  @NonNull public final TextView clinicAddress;

  @NonNull public final MaterialButton mapButton;

  @NonNull public final FranchisesView upcomingFranchisesView;

  @NonNull public final ComposeView upcomingGuarantLetter;

  @NonNull public final LinearLayout addToCalendarButton;

  @NonNull public final ImageView addToCalendarButtonImage;

  @NonNull public final TextView addToCalendarButtonText;

  @NonNull public final MaterialButton cancelButton;

  @NonNull public final TextView textViewUpcomingDocumentsHeader;

  @NonNull public final RecyclerView upcomingDocuments;

  @NonNull public final LayoutEmptyStateBinding upcomingDocumentsState;

  @NonNull public final MaterialButton addUpcomingDocumentButton;

  private LayoutVisitUpcomingBinding(@NonNull View rootView) {
    // Casting before the lookups means a root of any other class fails at once with
    // ClassCastException.
    this.rootView = (LinearLayout) rootView;
    upcomingDateTimeTextView = require(rootView, R.id.upcomingDateTimeTextView);
    upcomingSpecialtyTextView = require(rootView, R.id.upcomingSpecialtyTextView);
    upcomindDividerBeforeClinic = require(rootView, R.id.upcomindDividerBeforeClinic);
    // The included clinic and doctor layouts are found by their own ids and wrapped as nested
    // bindings, and upcomingDocumentsState follows the same pattern.
    upcomingClinic = LayoutVisitClinicBinding.bind(require(rootView, R.id.upcomingClinic));
    upcomingPatient = require(rootView, R.id.upcomingPatient);
    upcomindDividerBeforeDoctor = require(rootView, R.id.upcomindDividerBeforeDoctor);
    upcomingDoctor = LayoutVisitDoctorBinding.bind(require(rootView, R.id.upcomingDoctor));
    // The metro group, its header and its station view are three separate lookups from the root,
    // so the layout must give each of them its own id.
    metroGroup = require(rootView, R.id.metroGroup);
    metroStationsHeader = require(rootView, R.id.metroStationsHeader);
    metroStationsView = require(rootView, R.id.metroStationsView);
    addressGroup = require(rootView, R.id.addressGroup);
    clinicAddressHeader = require(rootView, R.id.clinicAddressHeader);
    clinicAddress = require(rootView, R.id.clinicAddress);
    mapButton = require(rootView, R.id.mapButton);
    upcomingFranchisesView = require(rootView, R.id.upcomingFranchisesView);
    upcomingGuarantLetter = require(rootView, R.id.upcomingGuarantLetter);
    // addToCalendarButton is typed as a LinearLayout, not a button, and its image and text are
    // looked up separately and held as their own fields.
    addToCalendarButton = require(rootView, R.id.addToCalendarButton);
    addToCalendarButtonImage = require(rootView, R.id.addToCalendarButtonImage);
    addToCalendarButtonText = require(rootView, R.id.addToCalendarButtonText);
    cancelButton = require(rootView, R.id.cancelButton);
    textViewUpcomingDocumentsHeader = require(rootView, R.id.textViewUpcomingDocumentsHeader);
    upcomingDocuments = require(rootView, R.id.upcomingDocuments);
    upcomingDocumentsState = LayoutEmptyStateBinding.bind(require(rootView, R.id.upcomingDocumentsState));
    addUpcomingDocumentButton = require(rootView, R.id.addUpcomingDocumentButton);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVisitUpcomingBinding bind(@NonNull View rootView) {
    // There is no caching: each call repeats every lookup and returns a new binding.
    return new LayoutVisitUpcomingBinding(rootView);
  }

  /**
   * A lookup that finds nothing throws before the field is set. The message uses getResourceName,
   * so it shows the package, type and entry name of the id rather than its number.
   */
  private static <T extends View> T require(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
