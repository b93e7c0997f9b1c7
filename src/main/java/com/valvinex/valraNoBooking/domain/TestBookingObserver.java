/*
 * Observer that is notified with a ValraNoInputDraft through onObserved.
 */
package com.valvinex.valraNoBooking.domain;

import app.valrano.ValraNoInputDraft;

public interface TestBookingObserver {
    void onObserved(ValraNoInputDraft valraNoInputDraft);
}
