package com.valvinex.videoCall.analytics

import com.valvinex.analytics.AnalyticsFlowTracker

/**
 * The message reaches only the BD provider, through the VoxDebug config.
 */
fun AnalyticsFlowTracker.reportVoxDebug(message: String) {
    logEventWithParams(VideoCallAnalyticsEvent.VoxDebug(message))
}
