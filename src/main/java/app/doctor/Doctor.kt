/*
 * Holds a doctor's profile, bundling rating, qualification, workplaces and specializations; photo,
 * about text and reviews link are nullable.
 */
package app.doctor

data class Doctor(
    val photoUrl: String?,
    val doctorName: String,
    val specialityName: String,
    val experience: String,
    val rating: Rating,
    val about: String?,
    val reviewsCount: Int,
    val reviewsUrl: String?,
    val qualification: DoctorQualification,
    val workPlaces: List<WorkPlace>,
    val specializations: List<DoctorSpecialization>
)
