/*
 * How an incoming call is rejected: declined outright, or reported as busy.
 */
package com.melbevex.sdk.call;

public enum RejectMode {
    DECLINE,
    BUSY
}
