/*
 * Forwards WebRTC log messages to Logger through one shared instance, choosing the Logger level
 * from the WebRTC severity.
 */
package com.melbevex.sdk.internal.call;

import com.melbevex.sdk.internal.Logger;
import com.melbevex.webrtc.Loggable;
import com.melbevex.webrtc.Logging;

class WebRtcLogBridge implements Loggable {

    static private WebRtcLogBridge instance;

    private WebRtcLogBridge() {

    }

    /**
     * Lazily creates the single instance; synchronized so concurrent first calls cannot create
     * two.
     */
    static synchronized WebRtcLogBridge getInstance() {
        if (instance == null) {
            instance = new WebRtcLogBridge();
        }
        return instance;
    }

    @Override
    public void onLogMessage(String message, Logging.Severity severity, String tag) {
        // Newlines are removed so each message is logged as one line. The tag is prepended with no
        // separator, and info or any unlisted severity is logged at debug level.
        message = message.replace("\n", "");
        switch (severity) {
            case LS_ERROR:
                Logger.error(tag + message);
                break;
            case LS_WARNING:
                Logger.warn(tag + message);
                break;
            case LS_INFO:
                Logger.debug(tag + message);
                break;
            case LS_VERBOSE:
                Logger.verbose(tag + message);
                break;
            default:
                Logger.debug(tag + message);
        }
    }
}
