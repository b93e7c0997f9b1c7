/*
 * Converts domain doctor and review objects into UI models and decides which card sections a
 * doctor gets.
 */
package app.doctor.ui

import app.doctor.Doctor
import app.doctor.Rating
import app.doctor.Review

object DoctorUiMappers {
    /**
     * Returns null when both the value and the formatted review count are null, so the card gets
     * no rating at all.
     */
    private fun Rating.toRating(): RatingUi? =
        RatingUi(value, reviewsCountFormatted)
            .takeIf { it.value != null || reviewsCountFormatted != null }

    @JvmStatic
    fun Doctor.toDoctorUi(): DoctorUi {
        return DoctorUi(
            photoUrl = photoUrl,
            doctorName = doctorName,
            specialityName = specialityName,
            experience = experience,
            rating = rating.toRating(),
            sections = buildList {
                // Sections are added in the fixed order About, Reviews, Qualification, Career,
                // each only when it has content; for example, a blank about with no
                // specializations skips About.
                if (!about.isNullOrBlank() || specializations.isNotEmpty()) {
                    add(DoctorCardSection.About(about, specializations.ifEmpty { null }))
                }
                if (reviewsUrl != null) {
                    add(DoctorCardSection.Reviews(reviewsUrl, reviewsCount))
                }
                // Empty lists become null, so the section stays present for the part that has
                // data.
                if (qualification.events.isNotEmpty() || qualification.additionalTexts.isNotEmpty()) {
                    add(DoctorCardSection.Qualification(
                        events = qualification.events.ifEmpty { null },
                        additionalTexts = qualification.additionalTexts.ifEmpty { null }
                    ))
                }
                if (workPlaces.isNotEmpty()) {
                    add(DoctorCardSection.Career(workPlaces))
                }
            }
        )
    }

    @JvmStatic
    fun Review.toReviewUi(): ReviewUi {
        return ReviewUi(
            authorName = authorName,
            date = date,
            text = text,
            rating = rating
        )
    }
}
