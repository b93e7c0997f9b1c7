/*
 * Serializable analytics event "network_error" that records a failure message, with an optional
 * URL and status code.
 */
package app.analytics4

import com.valvinex.analytics.AnalyticsFlagsMap
import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Config is transient, so it reaches the base event but is left out of serialized output.
 */
@Serializable
@SerialName("com.valvinex.network.analytics.NetworkErrorEvent")
class NetworkErrorEvent(
    @JvmField
    val message: String,
    @JvmField
    val url: String? = null,
    @JvmField
    val code: Int? = null,
    @Transient
    override val config: AnalyticsFlagsMap? = null,
) : KmmEventWithParams(
    eventName = "network_error",
    config = config,
)
