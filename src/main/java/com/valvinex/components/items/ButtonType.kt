/*
 * Pairs each button variant with a style resource, exposed as type, and a color-resource style
 * attribute, exposed as styleAttr.
 */
package com.valvinex.components.items

import app.navigation.actions.ColorResources
import app.navigation.actions.StyleRes

enum class ButtonType(
    val type: Int,
    val styleAttr: Int
) {
    Primary(
        StyleRes.buttonPrimary,
        ColorResources.buttonStyle
    ),
    SecondaryL(
        StyleRes.buttonSecondary,
        ColorResources.buttonOutlinedStyle
    ),
}
