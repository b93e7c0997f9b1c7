/*
 * Describes one profile record with photo, name, services, ratings, reviews, qualification and
 * career, read and written by kotlinx.serialization.
 */
package app.galsavio

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.doctor.network.models.GalsaVio")
internal data class GalsaVio(
    val photo: String?,
    val name: String,
    val services: List<DoctorServiceNetwork>,
    val work_experience_formatted: String,
    val rating_formatted: String?,
    val about: String?,
    val specialization: List<DoctorSpecializationNetwork>,
    val reviews_count: Int,
    val reviews_count_formatted: String?,
    val reviews_url: String?,
    val qualification: DoctorQualificationNetwork,
    val career: List<WorkPlaceNetwork>
)
