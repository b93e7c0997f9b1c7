/*
 * Holds the serializable payload for an additional-info click on a clinic: the info type, the
 * clinic's uuid and name, and whether it has slots.
 */
package analytics.params

import com.valvinex.analytics.KmmBaseParams
import com.valvinex.clinics.analytics.ClinicsAnalyticsEvents.ClinicAdditionalInfoType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed SerialName keeps the serialized type name the same if this class is moved or renamed.
 */
@Serializable
@SerialName("com.valvinex.clinics.analytics.ClinicsAnalyticsEvents.AdditionalInfoClickParams")
class AdditionalInfoClickParams(
    val type: ClinicAdditionalInfoType,
    val clinic_uuid: String,
    val clinic_name: String,
    val has_slots: Boolean,
) : KmmBaseParams()
