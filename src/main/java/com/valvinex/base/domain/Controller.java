/*
 * Contract to start and stop something, exposing Boolean events as a Flow.
 */
package com.valvinex.base.domain;

import kotlinx.coroutines.flow.Flow;

public interface Controller {
    void start();

    Flow<Boolean> getEvents();

    void stop();
}
