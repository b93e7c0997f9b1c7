/*
 * Composable block that draws the DoctorIcons.icon drawable as a material3 Icon tinted with
 * AppTheme.colors.iconColor. It is registered as DoctorDetailsViewSingletons.lambda1 and skips on
 * the same bit test as the other parameterless blocks.
 */
package com.valvinex.doctor.screens

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.painterResource
import com.valvinex.uiComponents.compose.theme.AppTheme
import icons.DoctorIcons

internal object DoctorDetailsLambda1 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only for changed values whose low two bits are 0x2, and only while the composer
        // reports skipping.
        if (changed and 0x3 == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        if (isTraceInProgress()) {
            traceEventStart(
                -472529584, changed, -1,
                "com.valvinex.doctor.screens.ComposableSingletons\$DoctorDetailsViewKt.lambda-1.<anonymous> (DoctorDetailsView.kt:82)"
            )
        }

        // painterResource resolves the drawable from the current resources. The tint replaces the
        // drawable's own colors, so the icon follows the theme's iconColor.
        Icon(
            painter = painterResource(DoctorIcons.icon),
            contentDescription = "",
            tint = AppTheme.colors.iconColor
        )

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
