/* Stand-in for the TID sign-in SDK (see TidAuth.kt): its sign-in button, a plain button. */
package ru.evmebex.core.tid.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.Button

/**
 * Backs a Button with one GradientDrawable, which cornerRadius and setStyle reshape and recolor.
 */
class TidSignInButton(context: Context) : Button(context) {
    enum class ButtonStyle(val background: Int, val text: Int) { BLACK(Color.BLACK, Color.WHITE) }

    private val shape = GradientDrawable().also { background = it }

    var cornerRadius: Int = 0
        set(value) {
            field = value
            shape.cornerRadius = value.toFloat()
        }

    fun setTitle(title: String) {
        text = title
    }

    fun setStyle(style: ButtonStyle) {
        shape.setColor(style.background)
        setTextColor(style.text)
    }
}
