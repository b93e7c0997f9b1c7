/*
 * Errors a push token operation can report: invalid state or internal error.
 */
package com.melbevex.sdk.client;

public enum PushTokenError {
    INVALID_STATE,
    INTERNAL_ERROR
}
