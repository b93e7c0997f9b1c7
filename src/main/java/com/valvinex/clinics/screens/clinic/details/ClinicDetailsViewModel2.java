package com.valvinex.clinics.screens.clinic.details;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

public interface ClinicDetailsViewModel2 {
    Flow observeAppointments();

    void load();

    String getClinicId();

    Flow observeErrors();

    void setFavorite(boolean z);

    Flow observeDoctors();

    MutableSharedFlow observeEvents();

    /**
     * Only refresh reports a result; load, retry, close and dismiss return nothing, so their
     * outcomes show up in the observe flows.
     */
    boolean refresh();

    MutableStateFlow observeState();

    Flow observePhotos();

    Flow observeReviews();

    void retry();

    void close();

    void dismiss();
}
