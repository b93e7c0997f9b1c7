package com.valvinex.clinics.domain;

import com.valvinex.arch.FlowProvider;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.s_2;

public interface ClinicsScreenModel extends FlowProvider {
    /**
     * Error state is mutable, so consumers may reset it themselves.
     */
    MutableStateFlow observeError();

    kotlinx.coroutines.flow.d_2 observeClinics();

    s_2 observeScreenState();

    void retry();
}
