/*
 * Callback pair reporting whether setting a session description succeeded.
 */
package com.melbevex.sdk.internal.call;

public interface SdpSetObserver {
    void onSetSuccess();
    void onSetFailure(String error);
}
