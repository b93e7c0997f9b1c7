/*
 * Screen state for a doctor card, with both flags computed once from sections at construction.
 */
package app.doctor.ui

data class DoctorUi(val photoUrl: String?, val doctorName: String, val specialityName: String, val experience: String, val rating: RatingUi?, val sections: List<DoctorCardSection>) {
    val hasSections: Boolean = sections.isNotEmpty()
    val hasMultipleSections: Boolean = sections.size > 1
}
