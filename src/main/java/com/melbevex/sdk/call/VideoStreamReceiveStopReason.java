package com.melbevex.sdk.call;

/**
 * Why a remote video stream stopped arriving: the receiver asked for it, or the service stopped
 * it on its own.
 */
public enum VideoStreamReceiveStopReason {
    AUTOMATIC,
    MANUAL
}
