/*
 * Describes a routing click event whose details arrive as a service-details click object, which is
 * forwarded to the base class as extra parameters and is not stored in this event's own serialized
 * fields.
 */
package app.galvivex.analytics

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("com.valvinex.features.galviVex.analytics.GalviVexAnalyticsEvents.RoutingClick")
class RoutingClick(
    // Not serialized; deserializing this event is not supported.
    @Transient
    private val serviceDetailsClickParams: BaseServiceDetailsClickParams = TODO(),
) : KmmEventWithParams(
    eventName = "profile_galvivex_routing_click",
    extraParams = serviceDetailsClickParams
)
