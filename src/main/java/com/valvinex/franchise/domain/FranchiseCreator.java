package com.valvinex.franchise.domain;

import com.valvinex.environment.domain.models.ServiceType;

import kotlin.coroutines.Continuation;

public interface FranchiseCreator {
    /**
     * Suspends through the Continuation and takes the same arguments as addFranchise and
     * updateFranchise.
     */
    Object createFranchise(String primaryId, String secondaryId, ServiceType serviceType, Vb.j_2 visitDateTime, Continuation continuation);
}
