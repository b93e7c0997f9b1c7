/*
 * Callback pair reporting the created session description or an error string.
 */
package com.melbevex.sdk.internal.call;

import org.webrtc.SessionDescription;

public interface SdpCreateObserver {
    void onCreateSuccess(SessionDescription sessionDescription);
    void onCreateFailure(String error);
}
