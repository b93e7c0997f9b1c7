package com.valvinex.doctor.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.valvinex.doctor.screens.doctorDetails.DoctorDetailsViewModel
import app.doctor.ui.DoctorUiMappers
import app.sample.DoctorSamples

internal object DoctorDetailsLambda2 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0x3 == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        if (isTraceInProgress()) {
            traceEventStart(
                -1014713328, changed, -1,
                "com.valvinex.doctor.screens.ComposableSingletons\$DoctorDetailsViewKt.lambda-2.<anonymous> (DoctorDetailsView.kt:363)"
            )
        }

        // Each callback is an empty lambda, so tab changes and the back, close and share actions
        // do nothing here. reviewsState stays ReviewsLoading because nothing in this block
        // replaces it.
        DoctorDetailsView(
            doctor = DoctorUiMappers.toDoctorUi(DoctorSamples.doctorProfile(false)),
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
