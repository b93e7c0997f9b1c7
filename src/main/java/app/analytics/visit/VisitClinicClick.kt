/*
 * Declares the visit_clinic_click analytics event, handing its VisitBaseParams to
 * KmmEventWithParams as extra parameters.
 */
package app.analytics.visit

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("com.valvinex.norveTro.analytics.NorveTroAnalyticsEvents.VisitClinicClick")
class VisitClinicClick(@Transient val visitBaseParams: VisitBaseParams = TODO()) : KmmEventWithParams(
    eventName = "visit_clinic_click",
    extraParams = visitBaseParams,
)
