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
    name = "profile_galvivex_routing_click",
    params = serviceDetailsClickParams
)
