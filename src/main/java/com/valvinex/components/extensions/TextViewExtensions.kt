package com.valvinex.components.extensions

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.view.OneShotPreDrawListener

fun TextView.getTextString(): String {
    return text.toString()
}

/** Limits the line count to the lines that fit into the view's height and applies [value] as ellipsize. */
fun TextView.ellipsizeToLines(value: TextUtils.TruncateAt) {
    // Runs once just before the next draw, after layout has set the text layout and height.
    OneShotPreDrawListener.add(this) {
        val lastLineVisible = layout.getLineForVertical(height)
        // A line cut off at the bottom edge is dropped. Example: line index 3 is cut, so 3 lines
        // show.
        setLines(if (layout.height <= height) lastLineVisible + 1 else lastLineVisible)
        ellipsize = value
    }
}

fun TextView.setTextOrHide(s: String?) {
    visibility = if (s.isNullOrBlank()) View.GONE else View.VISIBLE
    setText(s)
}
