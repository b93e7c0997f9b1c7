/*
 * Composable block that places the sparse doctor card from DoctorCardViewSingletons.lambda4 inside
 * a material3 Surface, mirroring DoctorCardLambda3. It is registered as lambda5.
 */
package com.valvinex.doctor.screens

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object DoctorCardLambda5 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0x3 == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        if (isTraceInProgress()) {
            traceEventStart(
                2049539189, changed, -1,
                "com.valvinex.doctor.screens.ComposableSingletons\$DoctorCardViewKt.lambda-5.<anonymous> (DoctorCardView.kt:182)"
            )
        }

        // lambda4 is looked up on the singleton at composition time, when all of its fields are
        // already set.
        Surface(content = DoctorCardViewSingletons.lambda4)

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
