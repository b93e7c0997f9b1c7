/*
 * Enumerates the seven states a video call can report.
 */
package com.valvinex.features.videoCall.managers

enum class CallState {
    Unknown,
    Incoming,
    Connecting,
    Connected,
    Disconnected,
    Ringing,
    Failed,
}
