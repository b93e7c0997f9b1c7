/*
 * Declares the clinics screen model: a mutable raw error flow, clinic and screen-state flows, and
 * a retry command, on top of FlowProvider.
 */
package com.valvinex.clinics.domain;

import com.valvinex.arch.FlowProvider;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public interface ClinicsScreenModel extends FlowProvider {
    MutableStateFlow observeError();

    Flow observeClinics();

    StateFlow observeScreenState();

    void retry();
}
