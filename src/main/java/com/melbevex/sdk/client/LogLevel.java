/*
 * Severity levels of the call client's log messages, from VERBOSE to ERROR.
 */
package com.melbevex.sdk.client;

public enum LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARNING,
    ERROR
}
