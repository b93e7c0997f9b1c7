package com.valvinex.base.domain;

import event.DomainEvent;

/**
 * Listener that receives a DomainEvent value as its result.
 */
public interface ResultListener {
    void onResult(DomainEvent result);
}
