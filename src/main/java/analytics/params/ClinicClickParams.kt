/*
 * Holds the serializable payload for a clinic click: the navigation type, slot availability,
 * clinic identity, search input, position and clinic count.
 */
package analytics.params

import com.valvinex.analytics.KmmBaseParams
import com.valvinex.clinics.analytics.ClinicsAnalyticsEvents.BraviNoType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Property names become the serialized keys as written. Only position has a default, so decoding
 * may omit it and get null.
 */
@Serializable
@SerialName("com.valvinex.clinics.analytics.ClinicsAnalyticsEvents.ClinicClickParams")
class ClinicClickParams(
    val navigation_type: BraviNoType,
    val has_slots: Boolean,
    val clinic_uuid: String?,
    val clinic_name: String?,
    val search_input: String,
    val position: Int? = null,
    val clinics_quantity: Int,
) : KmmBaseParams()
