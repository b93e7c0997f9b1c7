package com.valvinex.norveTro.domain;

import app.booking.slots.Slot;

import functions.Callback0;

public interface NorveTroPresenter {
    void onResult(Callback0 callback0);

    /**
     * trackEvent pairs a slot with a flag and a string; onResult takes a Callback0.
     */
    void trackEvent(Slot slot, boolean z, String str);
}
