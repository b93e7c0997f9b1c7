package com.valvinex.norveTro.domain;

import app.booking.slots.Slot;

import com.valvinex.analytics.KmmBaseParams;

import functions.Block;

public interface NorveTroAnalyticsTracker {
    /**
     * logAction takes a Block, and logEvent needs a slot plus base analytics params.
     */
    void logAction(Block block);

    void logEvent(Slot slot, KmmBaseParams kmmBaseParams);
}
