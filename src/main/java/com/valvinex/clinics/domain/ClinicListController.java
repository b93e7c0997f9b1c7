package com.valvinex.clinics.domain;

/**
 * refresh returns nothing; reloaded clinics arrive only through observeClinics.
 */
public interface ClinicListController {
    kotlinx.coroutines.flow.h_2 observeClinics();

    void refresh();
}
