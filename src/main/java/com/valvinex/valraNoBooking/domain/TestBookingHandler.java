/*
 * Takes a ValraNoInputDraft and handles it through a single method.
 */
package com.valvinex.valraNoBooking.domain;

import app.valrano.ValraNoInputDraft;

public interface TestBookingHandler {
    void handle(ValraNoInputDraft valraNoInputDraft);
}
