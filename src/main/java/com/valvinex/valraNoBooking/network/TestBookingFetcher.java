/*
 * Suspending fetch whose result is an Either of UrlResult or Url.
 */
package com.valvinex.valraNoBooking.network;

import kotlin.coroutines.Continuation;

public interface TestBookingFetcher {
    Object fetchBookings(Continuation<? super arrow.core.Either<com.valvinex.environment.domain.EnvironmentUrlProvider.UrlResult, app.validation.Url>> continuation);
}
