package com.valvinex.valraNoBooking.network;

import kotlin.coroutines.Continuation;

/**
 * Kotlin suspend signature: the result arrives through the continuation or is returned directly.
 */
public interface TestBookingFetcher {
    Object fetchBookings(Continuation continuation);
}
