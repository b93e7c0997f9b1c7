/*
 * Subclasses the library number picker so its default style comes from the theme's
 * numberPickerStyle attribute.
 */
package com.valvinex.uiComponents.views

import android.content.Context
import android.util.AttributeSet
import theme.ThemeAttrs

class NumberPicker @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = ThemeAttrs.numberPickerStyle,
) : com.shawnlin.numberpicker.NumberPicker(context, attributeSet, defStyle)
