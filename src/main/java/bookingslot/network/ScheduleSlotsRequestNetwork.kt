/*
 * Serializable request body that asks for schedule slots for one patient and a list of services,
 * starting at a given time over a period and optionally narrowed to clinics.
 */
package bookingslot.network

import instantserializer.InstantSerializer
import app.datetime2.VisitDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * startAt goes through InstantSerializer; clinics defaults to null, so callers may leave it out,
 * and under the kotlinx Json default of not encoding defaults it is then dropped from the body.
 */
@Serializable
@SerialName("com.valvinex.slots.network.models.ScheduleSlotsRequestNetwork")
internal data class ScheduleSlotsRequestNetwork(
    @SerialName("start_at")
    @Serializable(InstantSerializer::class)
    val startAt: VisitDateTime,
    val period: Int,
    @SerialName("patient_uuid")
    val patientUuid: String,
    val services: List<String>,
    val clinics: List<String>? = null,
)
