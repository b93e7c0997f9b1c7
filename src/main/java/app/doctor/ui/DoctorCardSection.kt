/*
 * Models the content blocks of a doctor card, each tied to one DoctorCardTabs value through the
 * base constructor, so a section's tab comes from its subtype alone.
 */
package app.doctor.ui

import app.doctor.DoctorSpecialization
import app.doctor.ExtraText
import app.doctor.GroupedEvent
import app.doctor.WorkPlace
import com.valvinex.doctor.analytics.DoctorAnalyticsEvents.DoctorCardTabs

sealed class DoctorCardSection(val tab: DoctorCardTabs) {
    data class About(val about: String?, val specializations: List<DoctorSpecialization>?) :
        DoctorCardSection(DoctorCardTabs.about_doctor)

    data class Reviews(val reviewsUrl: String, val reviewsCount: Int) :
        DoctorCardSection(DoctorCardTabs.reviews)

    /**
     * Built by the mapper with null, not an empty list, for whichever part is missing.
     */
    data class Qualification(val events: List<GroupedEvent>?, val additionalTexts: List<ExtraText>?) :
        DoctorCardSection(DoctorCardTabs.qualification)

    data class Career(val workPlaces: List<WorkPlace>) : DoctorCardSection(DoctorCardTabs.career)
}
