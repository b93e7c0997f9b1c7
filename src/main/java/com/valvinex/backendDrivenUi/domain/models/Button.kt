/*
 * Domain button holding a title, style, optional MR.images icon, action and analytics events.
 */
package com.valvinex.backendDrivenUi.domain.models

import buttonmodels.AnalyticsEvents
import buttonmodels.ButtonAction

data class Button(
    val title: String,
    val style: Style,
    val iconName: MR.images?,
    val action: ButtonAction,
    val analytics: AnalyticsEvents
) {

    enum class Style {
        PRIMARY,
        SECONDARY;

        companion object {
            /**
             * Returns SECONDARY, the style to use when none is given.
             */
            fun default() = DEFAULT
            private val DEFAULT = SECONDARY
        }
    }
}
