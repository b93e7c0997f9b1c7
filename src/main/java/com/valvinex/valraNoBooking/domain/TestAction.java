/*
 * Callback with no arguments or result, run through execute.
 */
package com.valvinex.valraNoBooking.domain;

public interface TestAction {
    void execute();
}
