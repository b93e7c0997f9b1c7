/*
 * Declares a single callback for the legacy main screen that takes no arguments and returns
 * nothing.
 */
package com.valvinex.legacyMainScreen.domain;

public interface LegacyMainScreenCallback {
    void invoke();
}
