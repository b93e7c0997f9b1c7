/*
 * Composable block that renders DoctorCardView with a doctor whose fields are all filled in: a
 * photo link, a rating string and a review count. DoctorCardLambda3 wraps it in a Surface through
 * DoctorCardViewSingletons.lambda2.
 */
package com.valvinex.doctor.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.doctor.ui.DoctorUi
import app.doctor.ui.RatingUi

internal object DoctorCardLambda2 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Only bits 0 and 1 are tested. Changed 0x2 may skip while the composer is skipping; 0x3
        // (bit 0 set) or 0x0 always recomposes.
        if (changed and 0x3 == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // Start and end are guarded by the same isTraceInProgress check so they are emitted as a
        // pair. The key equals the one given to composableLambdaInstance.
        if (isTraceInProgress()) {
            traceEventStart(
                1096307057, changed, -1,
                "com.valvinex.doctor.screens.ComposableSingletons\$DoctorCardViewKt.lambda-2.<anonymous> (DoctorCardView.kt:161)"
            )
        }

        DoctorCardView(
            doctor = DoctorUi(
                photo = "https://photos.example/doctor.jpg",
                name = "Иванов Пётр Сергеевич",
                specialization = "Сердечно-сосудистый хирург (кардиохирург)",
                experience = "Стаж 91 год",
                rating =
                    RatingUi(
                        rating = "2,75",
                        reviewsCount = "1024 оценок",
                    ),
                credentials = emptyList(),
            )
        )

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
