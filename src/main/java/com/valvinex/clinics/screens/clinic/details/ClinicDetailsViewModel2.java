package com.valvinex.clinics.screens.clinic.details;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The clinic details' holder: the details screen, its about tab and the schedule sheet read the
 * loaded clinic through it. ClinicDetailsHolderImpl is its implementation.
 */
public interface ClinicDetailsViewModel2 {
    /** The loaded clinic with its franchise data, null until it is loaded. */
    MutableStateFlow<ClinicDetailsUi> observeAppointments();

    void bookWithoutSlot();

    String getRelationTitle();

    Flow<Boolean> observeOnlyValvinex();

    void setFavorite(boolean isFavorite);

    /** The tab ids the screen shows. */
    Flow<List<Integer>> observeDoctors();

    MutableSharedFlow observeEvents();

    /**
     * Only refresh reports a result; the other actions return nothing, so their outcomes show up
     * in the observe flows.
     */
    boolean refresh();

    /** The selected tab id. */
    MutableStateFlow<Integer> observeState();

    Flow<Boolean> observeHasSpecialties();

    Flow<Boolean> getSelectClinicVisibility();

    boolean isFavorite();

    void onDoctorsClick();

    void onBookClick();
}
