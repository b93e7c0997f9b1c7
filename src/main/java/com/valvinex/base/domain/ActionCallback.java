/*
 * Callback with no arguments and no result, run through invoke.
 */
package com.valvinex.base.domain;

public interface ActionCallback {
    void invoke();
}
