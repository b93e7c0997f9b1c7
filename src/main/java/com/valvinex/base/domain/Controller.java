package com.valvinex.base.domain;

import kotlinx.coroutines.flow.d_2;

/**
 * Has a start and stop lifecycle and exposes its events through getEvents.
 */
public interface Controller {
    void start();

    d_2 getEvents();

    void stop();
}
