package com.valvinex.clinics.domain;

import com.valvinex.arch.FlowProvider;

import kotlinx.coroutines.H_2;
import kotlinx.coroutines.flow.s_2;

public interface ClinicDetailsModel extends FlowProvider {
    /**
     * attach, subscribe and detach each take the coroutine scope to act on.
     */
    void attach(H_2 scope);

    s_2 observeDetails();

    s_2 observeLoading();

    void detach(H_2 scope);

    kotlinx.coroutines.flow.d_2 observeItems();

    void subscribe(H_2 scope);
}
