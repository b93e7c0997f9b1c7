package com.valvinex.clinics.domain;

public interface ClinicSearchController {
    kotlinx.coroutines.flow.d_2 observeResults();

    void reset();

    kotlinx.coroutines.flow.h_2 observeError();

    /**
     * search and reset return nothing; outcomes arrive through observeResults and observeError.
     */
    void search();
}
