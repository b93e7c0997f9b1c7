/*
 * A ConstraintLayout whose empty dispatchSetPressed keeps its pressed state from passing down, so
 * its children never show as pressed when the layout itself is pressed.
 */
package com.valvinex.components.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

internal class UnPressableConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    override fun dispatchSetPressed(isPressed: Boolean) {}
}
