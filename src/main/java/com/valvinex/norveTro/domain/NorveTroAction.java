package com.valvinex.norveTro.domain;

public interface NorveTroAction {
    /**
     * Runs with no arguments and returns nothing, so effects are its only output.
     */
    void invoke();
}
