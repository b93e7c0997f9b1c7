/*
 * Declares a scope-bound details model: attach, bind and detach each take a CoroutineScope, while
 * details, loading and items are observed as flows, on top of FlowProvider.
 */
package com.valvinex.clinics.domain;

import com.valvinex.arch.FlowProvider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public interface ClinicDetailsModel extends FlowProvider {
    void attach(CoroutineScope scope);

    StateFlow<Boolean> observeDetails();

    StateFlow observeLoading();

    void detach(CoroutineScope scope);

    Flow observeItems();

    void bind(CoroutineScope scope);
}
