/*
 * Callback that receives a ValraNoAddress through its single onEvent method.
 */
package com.valvinex.valraNoBooking.domain;

import app.valrano.ValraNoAddress;

public interface BookingEventSink {
    void onEvent(ValraNoAddress valraNoAddress);
}
