/*
 * Receives each log message of the call client together with its level.
 */
package com.melbevex.sdk.client;

public interface LogListener {
    void onLogMessage(LogLevel level, String message);
}
