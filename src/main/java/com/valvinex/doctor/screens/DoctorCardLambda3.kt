/*
 * Composable block that places the filled-in doctor card from DoctorCardViewSingletons.lambda2
 * inside a material3 Surface, so the card is drawn on the surface color. It is itself registered
 * as lambda3 of that object.
 */
package com.valvinex.doctor.screens

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object DoctorCardLambda3 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0x3 == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        if (isTraceInProgress()) {
            traceEventStart(
                312016726, changed, -1,
                "com.valvinex.doctor.screens.ComposableSingletons\$DoctorCardViewKt.lambda-3.<anonymous> (DoctorCardView.kt:160)"
            )
        }

        // lambda2 is read from the singleton when this block runs, not when this object is
        // created. By then the singleton has finished initializing every field.
        Surface(content = DoctorCardViewSingletons.lambda2)

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
