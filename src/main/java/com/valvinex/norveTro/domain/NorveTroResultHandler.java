package com.valvinex.norveTro.domain;

import functions.Callback0;

public interface NorveTroResultHandler {
    /**
     * Takes the result wrapped in a Callback0.
     */
    void handleResult(Callback0 callback0);
}
