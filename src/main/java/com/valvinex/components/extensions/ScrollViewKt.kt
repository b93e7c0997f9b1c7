/*
 * Finds the flagged child of the scroll view's content that needs the least scrolling, focuses it
 * and scrolls to it. scrollToNearestFocusable checks the direct children of the first child. It
 * maps each flagged child's drawing rect into the ScrollView's coordinates and asks
 * computeScrollDelta for the vertical offset that brings it into view.
 */
package com.valvinex.components.extensions

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.view.children
import com.valvinex.components.views.CheckBox
import com.valvinex.components.views.InputView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Scratch rect shared by all children; each delta is computed before the next child overwrites it.
 */
private val tempRect = Rect()

/**
 * Scroll to nearest view that has an error: [InputView] and [CheckBox] report their own error,
 * other views are checked by [viewHasError].
 * Throws [NoSuchElementException] if there is no such view
 */
fun ScrollView.scrollToNearestFocusable(
    viewHasError: ((view: View) -> Boolean)?,
) {
    (getChildAt(0) as? ViewGroup)?.children?.filter { view ->
        when (view) {
            is InputView -> view.hasError()
            is CheckBox -> view.error
            else -> viewHasError?.invoke(view)
        } == true
    }?.map { child ->
        child.getDrawingRect(tempRect)
        offsetDescendantRectToMyCoords(child, tempRect)
        child to computeScrollDelta(tempRect)
    }?.minBy { abs(it.second) }?.let { pair ->
        pair.first.requestFocus()
        // minBy keeps the first child among equal distances; a negative delta scrolls up.
        scrollBy(0, pair.second)
    }
}

/**
 * Returns a positive delta to scroll down, a negative one to scroll up, or 0 when the rect already
 * fits inside the visible band narrowed by the fading edges. Scrolling is capped at the content's
 * bottom and at the top.
 */
fun ScrollView.computeScrollDelta(rect: Rect): Int {
    if (childCount == 0) return 0

    val height = this.height
    val screenTop = scrollY
    val screenBottom = screenTop + height
    val fadingEdge = verticalFadingEdgeLength

    val topInset = if (rect.top > 0) fadingEdge else 0
    val bottomInset = if (rect.bottom < getChildAt(0).height) fadingEdge else 0
    val correctedBottom = screenBottom - bottomInset - getChildAt(0).paddingBottom
    val correctedTop = screenTop + topInset

    return when {
        rect.bottom > correctedBottom && rect.top > correctedTop -> {
            val bottomPivot = if (rect.height() > height) {
                rect.top - correctedTop
            } else {
                // For example, with scrollY 0, height 500 and no fading edge or padding, a rect at
                // 600..700 gives 700 - 500 = 200, capped by the child's bottom minus 500.
                rect.bottom - correctedBottom
            }
            val bottomMax = getChildAt(0).bottom - correctedBottom
            min(bottomPivot, bottomMax)
        }

        rect.top < correctedTop && rect.bottom < correctedBottom -> {
            val topPivot = if (rect.height() > height) {
                (correctedBottom - rect.bottom) * (-1)
            } else {
                (correctedTop - rect.top) * (-1)
            }
            val topMax = -scrollY
            max(topPivot, topMax)
        }

        else -> 0
    }
}
