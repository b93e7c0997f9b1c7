/*
 * Defines the visit_map_click event, which has no fields of its own.
 */
package app.analytics.visit

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * visitBaseParams is Transient, so it is left out of serialized output and only reaches the parent
 * constructor.
 */
@Serializable
@SerialName("com.valvinex.norveTro.analytics.NorveTroAnalyticsEvents.VisitMapClick")
class VisitMapClick(
    @Transient
    private val visitBaseParams: VisitBaseParams = TODO()
) : KmmEventWithParams(
    "visit_map_click",
    visitBaseParams
)
