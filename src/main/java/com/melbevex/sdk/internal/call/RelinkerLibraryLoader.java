/*
 * Native library loader that loads each library through ReLinker with the application context and
 * sends ReLinker's log lines to Logger at debug level.
 */
package com.melbevex.sdk.internal.call;

import com.getkeepsafe.relinker.ReLinker;
import com.melbevex.sdk.internal.Logger;
import com.melbevex.webrtc.ContextUtils;
import com.melbevex.webrtc.NativeLibraryLoader;

public class RelinkerLibraryLoader implements NativeLibraryLoader {
    private static void logLibraryEvent(String message) {
        Logger.debug("LibraryLoader::" + message);
    }

    @Override
    public boolean load(String name) {
        ReLinker.log((message) -> logLibraryEvent(message))
                .loadLibrary(ContextUtils.getApplicationContext(), name);
        // Reports true whenever loadLibrary returns without throwing; a failed load surfaces as an
        // exception, not as false.
        return true;
    }
}
