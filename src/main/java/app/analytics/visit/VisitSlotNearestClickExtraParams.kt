/*
 * Holds the extra appointment_type parameter for the nearest-slot click event as a serializable
 * KmmBaseParams subclass.
 */
package app.analytics.visit

import com.valvinex.analytics.KmmBaseParams
import com.valvinex.norveTro.analytics.AppointmentType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The single field may be null, and it is written under the key appointment_type.
 */
@Serializable
@SerialName("com.valvinex.norveTro.analytics.NorveTroAnalyticsEvents.VisitSlotNearestClickExtraParams")
class VisitSlotNearestClickExtraParams(
    @SerialName("appointment_type") val appointment_type: AppointmentType?
) : KmmBaseParams()
