/*
 * Suspending call with no inputs that yields an ApiResult of DynamicPriviVo.
 */
package com.valvinex.franchise.domain;

import kotlin.coroutines.Continuation;

public interface FranchiseLoader {
    Object invoke(Continuation<? super com.valvinex.ApiResult<franchise.DynamicPriviVo>> continuation);
}
