/*
 * Supplies a LockCodeHandler through a single invoke method.
 */
package com.valvinex.lockScreen.domain;

public interface LockCodeHandlerProvider {
    LockCodeHandler invoke();
}
