/*
 * A single no-argument action that returns nothing, run through invoke.
 */
package com.valvinex.products.store.domain;

public interface Callback {
    void invoke();
}
