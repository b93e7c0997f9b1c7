/*
 * Reasons a call-service login can fail, from bad credentials to network or internal errors.
 */
package com.melbevex.sdk.client;

public enum LoginError {
    INVALID_PASSWORD,
    ACCOUNT_FROZEN,
    TIMEOUT,
    INVALID_USERNAME,
    MAU_ACCESS_DENIED,
    NETWORK_ISSUES,
    TOKEN_EXPIRED,
    INVALID_STATE,
    INTERNAL_ERROR
}
