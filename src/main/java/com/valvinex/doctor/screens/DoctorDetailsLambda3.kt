package com.valvinex.doctor.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.valvinex.doctor.screens.doctorDetails.DoctorDetailsViewModel
import app.doctor.ui.DoctorUiMappers
import app.sample.DoctorSamples

internal object DoctorDetailsLambda3 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // A changed value of 0x2 lets the block skip; any value with bit 0 set forces it to run.
        if (changed and 0x3 == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        if (isTraceInProgress()) {
            traceEventStart(
                -1731954199, changed, -1,
                "com.valvinex.doctor.screens.ComposableSingletons\$DoctorDetailsViewKt.lambda-3.<anonymous> (DoctorDetailsView.kt:379)"
            )
        }

        // The profile is mapped again on each run of this block. All four callbacks are no-ops, so
        // interacting with the view changes nothing.
        DoctorDetailsView(
            doctor = DoctorUiMappers.toDoctorUi(DoctorSamples.doctorProfile(true)),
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
