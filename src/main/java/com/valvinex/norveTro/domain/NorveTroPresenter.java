package com.valvinex.norveTro.domain;

import app.booking.slots.Slot;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface NorveTroPresenter {
    void onResult(Function0<Unit> callback0);

    /**
     * trackEvent pairs a slot with a flag and a string; onResult takes a Function0.
     */
    void trackEvent(Slot slot, boolean z, String str);
}
