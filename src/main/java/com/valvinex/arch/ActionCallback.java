/*
 * Declares a single callback method that takes no arguments and returns nothing.
 */
package com.valvinex.arch;

public interface ActionCallback {
    public void invoke();
}
