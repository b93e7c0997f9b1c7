package com.valvinex.clinics.screens.clinic.details;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.h_2;

public interface ClinicDetailsViewModel2 {
    kotlinx.coroutines.flow.d_2 observeAppointments();

    void load();

    String getClinicId();

    kotlinx.coroutines.flow.d_2 observeErrors();

    void setFavorite(boolean z);

    kotlinx.coroutines.flow.d_2 observeDoctors();

    h_2 observeEvents();

    /**
     * Only refresh reports a result; load, retry, close and dismiss return nothing, so their
     * outcomes show up in the observe flows.
     */
    boolean refresh();

    MutableStateFlow observeState();

    kotlinx.coroutines.flow.d_2 observePhotos();

    kotlinx.coroutines.flow.d_2 observeReviews();

    void retry();

    void close();

    void dismiss();
}
