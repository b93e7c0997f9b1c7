/*
 * Behaves exactly like InputView but inflates the inputViewNoBox layout through a computed
 * layoutId getter.
 */
package com.valvinex.components.views

import android.content.Context
import android.util.AttributeSet
import app.navigation.actions.LayoutRes

open class InputViewNoBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): InputView(context, attrs, defStyle) {
    override val layoutId: Int
        get() = LayoutRes.inputViewNoBox
}
