/*
 * Declares a handler that receives an entered code as a string.
 */
package com.valvinex.lockScreen.domain;

public interface LockCodeHandler {
    void handleCode(String str);
}
