/*
 * Composable block that draws one Interpunct separator and never reads its String argument. It is
 * registered as DoctorCardViewSingletons.lambda1 under the same key it passes to traceEventStart.
 */
package com.valvinex.doctor.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.valvinex.uiComponents.compose.components.Interpunct

internal object DoctorCardLambda1 : (String, Composer, Int) -> Unit {
    override fun invoke(it: String, composer: Composer, changed: Int) {
        // Skips only when bit 0 is clear, bit 4 is set and the composer allows skipping. For
        // example, changed 0x10 may skip, while 0x11 always runs.
        if (changed and 0x11 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        if (isTraceInProgress()) {
            traceEventStart(
                -2146727400, changed, -1,
                "com.valvinex.doctor.screens.ComposableSingletons\$DoctorCardViewKt.lambda-1.<anonymous> (DoctorCardView.kt:95)"
            )
        }

        Interpunct()

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
