package com.valvinex.clinics.screens.clinic.list;

import kotlinx.coroutines.flow.d_2;

public interface ClinicListState {
    d_2 observeClinics();

    /**
     * Returns nothing; refreshed clinics arrive through observeClinics.
     */
    void refresh();
}
