package com.valvinex.franchise.domain;

import com.valvinex.environment.domain.models.ServiceType;

import kotlin.coroutines.Continuation;

public interface FranchiseEditor {
    /**
     * Suspends through the Continuation and takes the same arguments as getClinicFranchise and
     * invoke of FranchiseCreator.
     */
    Object getClinicPriviVo(String primaryId, String secondaryId, ServiceType serviceType, kotlinx.datetime.Instant visitDateTime, Continuation<? super com.valvinex.ApiResult<franchise.ClinicPriviVo>> continuation);

    Object getDynamicFranchise(Continuation<? super com.valvinex.ApiResult<franchise.DynamicFranchise>> continuation);
}
