package com.valvinex.norveTro.domain;

public interface NorveTroCallback {
    /**
     * Same shape as NorveTroAction, but the two are distinct types and not interchangeable.
     */
    void invoke();
}
