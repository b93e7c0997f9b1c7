/*
 * Defines the video-call analytics events as a sealed hierarchy in which each subclass passes a
 * short suffix that the constructor prefixes with "videoCall_" to build the event name given to
 * KmmEventWithParams. The suffix and config are marked @Transient, so only the subclasses' own
 * fields, such as an action, count or message, are serialized.
 */
package com.valvinex.videoCall.analytics

import com.valvinex.analytics.AnalyticsFlagsMap
import com.valvinex.analytics.AnalyticsProviderConfig
import com.valvinex.analytics.AnalyticsProviderType
import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
internal sealed class VideoCallAnalyticsEvent(
    // Always supplied by the subclasses; there is no usable default.
    @Transient
    private val event: String = TODO(),
    @Transient
    override val config: AnalyticsFlagsMap? = null
) : KmmEventWithParams("videoCall_$event", config = config) {

    enum class IncomingClickAction {
        ACCEPT,
        CANCEL
    }

    enum class ProgressClickAction {
        FINISH,
        MINIMIZE,
        EXPAND,
        MICROPHONE,
        VIDEO,
        CAMERA,
        SWITCH
    }

    /**
     * Logged as "videoCall_shown", with no "incoming" part in its name, unlike the dismissal
     * event.
     */
    @Serializable
    object IncomingScreenShown : VideoCallAnalyticsEvent("shown")

    /**
     * Logged as "videoCall_incoming_dismissed" when the incoming screen closes without an answer.
     */
    @Serializable
    object IncomingDismissed : VideoCallAnalyticsEvent("incoming_dismissed")

    /**
     * For example, IncomingClick(ACCEPT) is named "videoCall_incoming_click" and carries ACCEPT in
     * its serialized name field.
     */
    @Serializable
    class IncomingClick(
        val name: IncomingClickAction
    ) : VideoCallAnalyticsEvent("incoming_click")

    @Serializable
    class ProgressClick(
        val name: ProgressClickAction
    ) : VideoCallAnalyticsEvent("progress_click")

    @Serializable
    class DisconnectionSubmit(val count: Long) : VideoCallAnalyticsEvent("disconnection_submit")

    @Serializable
    class VoxDebug(
        val message: String
    ) : VideoCallAnalyticsEvent(
        event = "debug",
        config = AnalyticsFlagsMap(
            providersBuiltValue = AnalyticsProviderType.values().associateWith {
                /**
                 * Builds a config for each provider type, passing true only for BD and false for
                 * every other type.
                 */
                AnalyticsProviderConfig(it == AnalyticsProviderType.BD)
            }
        )
    )
}
