/*
 * Composable block that renders DoctorDetailsView with a doctor built inline rather than mapped
 * from a sample. The doctor has no photo, a null rating and no credentials, and reviews are still
 * loading.
 */
package com.valvinex.doctor.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.valvinex.doctor.screens.doctorDetails.DoctorDetailsViewModel
import app.doctor.ui.DoctorUi

internal object DoctorDetailsLambda4 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Same skip test as the other parameterless blocks: low two bits equal to 0x2 plus a
        // skipping composer.
        if (changed and 0x3 == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        if (isTraceInProgress()) {
            traceEventStart(
                -611376747, changed, -1,
                "com.valvinex.doctor.screens.ComposableSingletons\$DoctorDetailsViewKt.lambda-4.<anonymous> (DoctorDetailsView.kt:395)"
            )
        }

        // Here rating is null as a whole, unlike the sparse card sample where only RatingUi.rating
        // is null. So DoctorDetailsView receives no RatingUi at all, while every callback stays an
        // empty lambda.
        DoctorDetailsView(
            doctor = DoctorUi(
                photo = null,
                name = "Доктор",
                specialization = "Психолог",
                experience = "Стаж неизвестен",
                rating = null,
                credentials = emptyList()
            ),
            reviewsState = DoctorDetailsViewModel.ReviewsState.ReviewsLoading,
            onTabChange = {},
            onBackClick = {},
            onCloseClick = {},
            onShareClick = {}
        )

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
