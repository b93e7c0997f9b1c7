/*
 * Codes for why a call operation failed, as carried by CallException.errorCode.
 */
package com.melbevex.sdk.call;

public enum CallError {
    ALREADY_IN_THIS_STATE,
    INCORRECT_OPERATION,
    INTERNAL_ERROR
}
