/*
 * Defines doctor card analytics: a screen view, one parameterless event per tab click, and a
 * content-shown event reporting which tabs appeared and the review count.
 */
package com.valvinex.doctor.analytics

import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.analytics.ScreenView
import kotlinx.serialization.Serializable

object DoctorAnalyticsEvents {

    val doctorCard = ScreenView(screenName = "doctor_card")

    @Serializable
    data object DoctorCardTabAboutClickEvent : KmmEventWithParams("doctorCard_tab_about_doctor_click")

    @Serializable
    data object DoctorCardTabReviewsClickEvent : KmmEventWithParams("doctorCard_tab_reviews_click")

    @Serializable
    data object DoctorCardTabQualificationClickEvent : KmmEventWithParams("doctorCard_tab_qualification_click")

    @Serializable
    data object DoctorCardTabCareerClickEvent : KmmEventWithParams("doctorCard_tab_career_click")

    /**
     * kotlinx.serialization still serializes private constructor properties, so tabs and
     * reviews_count become event parameters under exactly those names.
     */
    @Serializable
    data class DoctorCardContentShown(
        private val tabs: List<DoctorCardTabs>,
        private val reviews_count: Int,
    ) : KmmEventWithParams("doctorCard_content_shown")

    /**
     * Constant names serialize as written, so these lowercase names are the tab values sent in the
     * event.
     */
    enum class DoctorCardTabs {
        about_doctor,
        reviews,
        qualification,
        career
    }

}
