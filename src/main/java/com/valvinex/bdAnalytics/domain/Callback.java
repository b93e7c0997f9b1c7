package com.valvinex.bdAnalytics.domain;

/**
 * Callback with no arguments and no result, run via invoke.
 */
public interface Callback {
    void invoke();
}
