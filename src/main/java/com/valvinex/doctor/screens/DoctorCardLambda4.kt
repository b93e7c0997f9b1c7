/*
 * Composable block that renders DoctorCardView with a sparse doctor: no photo, a RatingUi whose
 * rating is null, and placeholder texts for experience and review count. DoctorCardLambda5 wraps
 * it in a Surface via DoctorCardViewSingletons.lambda4.
 */
package com.valvinex.doctor.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.doctor.ui.DoctorUi
import app.doctor.ui.RatingUi

internal object DoctorCardLambda4 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0x3 == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        if (isTraceInProgress()) {
            traceEventStart(
                464102906, changed, -1,
                "com.valvinex.doctor.screens.ComposableSingletons\$DoctorCardViewKt.lambda-4.<anonymous> (DoctorCardView.kt:183)"
            )
        }

        // RatingUi itself stays non-null while its rating is null, so the card gets a review-count
        // text with no numeric value. Credentials are empty, as in the filled-in sample.
        DoctorCardView(
            doctor = DoctorUi(
                photo = null,
                name = "Петрова Анна Викторовна",
                specialization = "Психолог",
                experience = "Стаж неизвестен",
                rating = RatingUi(rating = null, reviewsCount = "Мало оценок"),
                credentials = emptyList(),
            )
        )

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
