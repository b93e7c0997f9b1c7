/*
 * Lets a user drag a view with a finger and optionally keeps it inside a rectangle: touches go to
 * a GestureDetector whose callbacks move the view, a tap calls onTap, and releasing after a drag
 * animates the view back within the bounds. Position is read and written straight through the
 * view's x and y.
 */
package com.valvinex.components.views

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

class DraggableView(
    private val view: View,
    private var bounds: Boundaries? = null,
    private val onTap: (() -> Unit)? = null,
) {
    data class Boundaries(
        val left: Float,
        val top: Float,
        val right: Float,
        val bottom: Float,
    )

    init {
        view.setOnTouchListener { _, event -> handleTouch(event) }
    }

    private val gestureDetector = GestureDetector(view.context, object : GestureDetector.SimpleOnGestureListener() {
            var offsetX = 0f
            var offsetY = 0f

            override fun onDown(e: MotionEvent): Boolean {
                // Stores where the finger grabbed the view, so dragging keeps that spot under it:
                // a view at x 100 touched at rawX 150 gives an offset of -50, and a later rawX of
                // 200 puts the view at 150.
                offsetX = viewX - e.rawX
                offsetY = viewY - e.rawY
                return true
            }

            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                viewX = e2.rawX + offsetX
                viewY = e2.rawY + offsetY
                return true
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                onTap?.invoke()
                return true
            }
        })

    private fun handleTouch(event: MotionEvent): Boolean {
        val result = gestureDetector.onTouchEvent(event)
        // A lift that the detector did not consume as a tap ends a drag, so only then is the view
        // pulled back inside.
        if (!result && event.actionMasked == MotionEvent.ACTION_UP) {
            snapToBounds()
        }
        return result
    }

    private val viewWidth get() = view.width
    private val viewHeight get() = view.height

    private var viewX: Float
        get() = view.x
        set(value) {
            view.x = value
        }

    private var viewY: Float
        get() = view.y
        set(value) {
            view.y = value
        }

    // Animates the view back inside the boundaries when it lies outside them.
    private fun snapToBounds() {
        val boundaries = bounds ?: return
        // Left is tested before right, so a view wider than the bounds aligns to the left edge;
        // with right 1000 and width 200, an x of 900 becomes 800.
        val finalX = if (viewX < boundaries.left) {
            boundaries.left
        } else if (viewX + viewWidth > boundaries.right) {
            boundaries.right - viewWidth
        } else {
            viewX
        }
        val finalY = if (viewY < boundaries.top) {
            boundaries.top
        } else if (viewY + viewHeight > boundaries.bottom) {
            boundaries.bottom - viewHeight
        } else {
            viewY
        }
        if (finalX != viewX || finalY != viewY) {
            view.animate()
                .x(finalX).y(finalY)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setDuration(200)
                .start()
        }
    }

    fun setBoundaries(boundaries: Boundaries?) {
        bounds = boundaries
        snapToBounds()
    }

    companion object
}
