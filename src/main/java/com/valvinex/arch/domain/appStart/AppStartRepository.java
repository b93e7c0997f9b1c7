package com.valvinex.arch.domain.appStart;

import kotlinx.coroutines.H_2;
import kotlinx.coroutines.flow.d_2;

/**
 * Start state holder exposing two separate flows, one for start and one for start status.
 */
public interface AppStartRepository {

    d_2 getStartFlow();

    void setStartStatus(
            H_2 status,
            d_2 flow
    );

    void resetStart();

    d_2 getStartStatusFlow();
}
