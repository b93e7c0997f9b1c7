/*
 * Keeps the selected MapPosition in one MutableStateFlow that starts as null, and hands out that
 * same flow instance, so every caller reads and writes shared selection state.
 */
package com.valvinex.clinics.domain;

import clinics.MapPosition;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ClinicSelectionHolder {
    private final MutableStateFlow<MapPosition> selectedClinic = StateFlowKt.MutableStateFlow(null);

    public final MutableStateFlow<MapPosition> getSelectedClinic() {
        return this.selectedClinic;
    }
}
