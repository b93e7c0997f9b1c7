/*
 * Distinguishes the incoming-call screen state from an ongoing call.
 */
package com.valvinex.features.videoCall.screens

enum class ViewMode {
    IncomingCall,
    OngoingCall
}
