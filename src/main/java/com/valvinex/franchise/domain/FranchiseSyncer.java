/*
 * Suspends to produce a DynamicFranchiseSummary directly, without an ApiResult wrapper.
 */
package com.valvinex.franchise.domain;

import kotlin.coroutines.Continuation;

public interface FranchiseSyncer {
    Object syncFranchises(Continuation<? super franchise.DynamicFranchiseSummary> continuation);
}
