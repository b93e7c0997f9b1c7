/*
 * Stages of the call client: disconnected, connected, and logged in.
 */
package com.melbevex.sdk.client;

public enum ClientState {
    DISCONNECTED,
    CONNECTED,
    LOGGED_IN
}
