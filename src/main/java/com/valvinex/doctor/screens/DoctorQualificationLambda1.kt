/*
 * Composable block for a lazy list item that adds a 16 dp vertical gap and never uses its
 * LazyItemScope receiver. It is registered as DoctorQualificationViewSingletons.lambda1 with the
 * key it traces.
 */
package com.valvinex.doctor.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object DoctorQualificationLambda1 : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        // Only bits 0 and 4 are tested. For example, changed 0x1E masks to 0x10 and may skip,
        // while 0x11 masks to 0x11 and runs.
        if (changed and 0x11 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        if (isTraceInProgress()) {
            traceEventStart(
                -2039043277, changed, -1,
                "com.valvinex.doctor.screens.ComposableSingletons\$DoctorQualificationViewKt.lambda-1.<anonymous> (DoctorQualificationView.kt:46)"
            )
        }

        // Spacer draws nothing, so the height modifier alone gives it its 16 dp height.
        Spacer(Modifier.height(16.dp))

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
