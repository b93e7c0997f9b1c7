package com.valvinex.norveTro.domain;

import kotlinx.coroutines.flow.i_2;

public interface NorveTroInfoProvider {
    /**
     * State arrives as a flow, while the title is read directly as a string.
     */
    i_2 getStateFlow();

    String getTitle();
}
