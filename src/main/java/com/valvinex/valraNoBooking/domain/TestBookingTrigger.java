/*
 * Callback with no arguments or result, run through invoke.
 */
package com.valvinex.valraNoBooking.domain;

public interface TestBookingTrigger {
    void invoke();
}
