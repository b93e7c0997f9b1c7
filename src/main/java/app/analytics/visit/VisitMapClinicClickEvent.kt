/*
 * Defines the visit_map_clinic_click analytics event, whose parameters come entirely from the
 * VisitBaseParams handed to KmmEventWithParams.
 */
package app.analytics.visit

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("com.valvinex.norveTro.analytics.NorveTroAnalyticsEvents.VisitMapClinicClick")
class VisitMapClinicClickEvent(
    @Transient private val visitBaseParams: VisitBaseParams = TODO(),
) : KmmEventWithParams(
    "visit_map_clinic_click",
    visitBaseParams
)
