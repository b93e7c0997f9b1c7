/*
 * Pairs a raw Flow of clinics with a refresh command.
 */
package com.valvinex.clinics.screens.clinic.list;

import kotlinx.coroutines.flow.Flow;

public interface ClinicListState {
    Flow observeClinics();

    void refresh();
}
