package com.valvinex.franchise.domain;

import com.valvinex.environment.domain.models.ServiceType;

import kotlin.coroutines.Continuation;

public interface FranchiseEditor {
    /**
     * Suspends through the Continuation and takes the same arguments as updateFranchise and
     * createFranchise.
     */
    Object addFranchise(String primaryId, String secondaryId, ServiceType serviceType, Vb.j_2 visitDateTime, Continuation continuation);

    Object clearFranchises(Continuation continuation);
}
