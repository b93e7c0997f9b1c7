/*
 * Holds the serializable payload for a map clinic click: the clinic's uuid and name.
 */
package analytics.params

import com.valvinex.analytics.KmmBaseParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding needs both keys present.
 */
@Serializable
@SerialName("com.valvinex.clinics.analytics.ClinicsAnalyticsEvents.MapClinicClickParams")
class MapClinicClickParams(
    val clinic_uuid: String,
    val clinic_name: String,
) : KmmBaseParams()
