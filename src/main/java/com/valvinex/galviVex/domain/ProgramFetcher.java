/*
 * Suspending fetch of products for sale, returned wrapped in an ApiResult list.
 */
package com.valvinex.galviVex.domain;

import kotlin.coroutines.Continuation;

public interface ProgramFetcher {
    Object fetchProgram(Continuation<? super com.valvinex.ApiResult<? extends java.util.List<app.offers.ProductForSale>>> continuation);
}
