package app.analytics.visit

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * visitBaseParams only feeds the base event and stays out of the serialized form, so the serial
 * name alone identifies it.
 */
@Serializable
@SerialName("com.valvinex.norveTro.analytics.NorveTroAnalyticsEvents.VisitClinicAdditionalInfoClick")
class VisitClinicAdditionalInfoClick(
    // Not serialized and has no usable default, so deserializing this event fails.
    @Transient
    private val visitBaseParams: VisitBaseParams = TODO()
) : KmmEventWithParams("visit_clinic_additionalInfo_click", visitBaseParams)
