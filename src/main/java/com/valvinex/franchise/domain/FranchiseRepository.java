package com.valvinex.franchise.domain;

import com.valvinex.environment.domain.models.ServiceType;

import kotlin.coroutines.Continuation;

public interface FranchiseRepository {
    Object getExpensesLimits(Continuation<? super arrow.core.Either<UnspecifiedFailure, franchise.DynamicFranchise>> continuation);

    /**
     * Suspends through the Continuation and takes the same arguments as getClinicPriviVo and
     * invoke of FranchiseCreator.
     */
    Object getClinicFranchise(String primaryId, String secondaryId, ServiceType serviceType, kotlinx.datetime.Instant visitDateTime, Continuation<? super arrow.core.Either<UnspecifiedFailure, franchise.ClinicPriviVo>> continuation);
}
