package com.valvinex.franchise.domain;

import com.valvinex.environment.domain.models.ServiceType;

import kotlin.coroutines.Continuation;

public interface FranchiseCreator {
    /**
     * Suspends through the Continuation and takes the same arguments as getClinicPriviVo and
     * getClinicFranchise.
     */
    Object invoke(String primaryId, String secondaryId, ServiceType serviceType, kotlinx.datetime.Instant visitDateTime, Continuation<? super com.valvinex.ApiResult<franchise.DynamicPriviVo>> continuation);
}
