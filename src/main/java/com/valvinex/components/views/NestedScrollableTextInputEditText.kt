/*
 * Edit text that shares vertical drags with a nested-scrolling parent while its own content can
 * scroll. onTouchEvent tracks one active pointer, waits until movement passes the touch slop, then
 * on each move offers the delta to the parent before and after its own scroll; content that cannot
 * scroll takes the plain path.
 */
package com.valvinex.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import com.google.android.material.textfield.TextInputEditText
import kotlin.math.abs
import kotlin.math.ceil
import theme.ThemeAttrs

/**
 * Поле ввода, которое передаёт вертикальный скролл вложенному родителю
 */
class NestedScrollableTextInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = ThemeAttrs.editTextStyle
) : TextInputEditText(context, attrs, defStyleAttr), NestedScrollingChild {
    /**
     * Reused on every move; index 1 holds the vertical amount the parent consumed first.
     */
    private val scrollConsumed = IntArray(2)

    private val childHelper = NestedScrollingChildHelper(this)
    /**
     * lastY is the previous y; initialY is where the current pointer went down; both reset on a
     * new down or an extra pointer.
     */
    private var lastY = 0
    private var isDragging = false

    private var activePointerId = 0
    private var initialY = 0
    private var touchSlop = 0

    init {
        // childHelper is declared above this block, so it already exists when this setter
        // delegates to it.
        isNestedScrollingEnabled = true
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private fun getPointerY(event: MotionEvent): Int {
        // findPointerIndex gives -1 for an absent pointer, which falls back to the first pointer;
        // y is rounded up, so 12.2 becomes 13.
        return ceil(event.getY(event.findPointerIndex(activePointerId).coerceAtLeast(0))).toInt()
    }

    override fun isNestedScrollingEnabled() =
        childHelper.isNestedScrollingEnabled()

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Content that fits in both directions skips nested scrolling and slop tracking.
        if (!canScrollVertically(1) && !canScrollVertically(-1)) {
            return super.onTouchEvent(event)
        }

        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isDragging = false
                activePointerId = event.getPointerId(0)
                lastY = getPointerY(event)
                initialY = lastY

                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
                super.onTouchEvent(event)
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                val index = event.actionIndex
                activePointerId = event.getPointerId(index)
                lastY = getPointerY(event)
                initialY = lastY

                super.onTouchEvent(event)
            }

            MotionEvent.ACTION_MOVE -> {
                val y = getPointerY(event)
                if (isDragging) {
                    // Positive when the finger moves up: lastY 100 and y 80 give 20; if the parent
                    // pre-consumes 5, 15 remain.
                    var deltaY = lastY - y

                    lastY = y
                    if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, null)) {
                        deltaY -= scrollConsumed[1]
                    }

                    val oldY = scrollY
                    val result = super.onTouchEvent(event)
                    val deltaYConsumed = scrollY - oldY
                    // The whole remaining delta counts as consumed when scrollY changed and the
                    // view can still scroll toward deltaY's sign; otherwise 0, and everything goes
                    // to the parent as unconsumed.
                    val consumedY = when {
                        deltaYConsumed != 0 && canScrollVertically(deltaY) -> deltaY
                        else -> 0
                    }

                    dispatchNestedScroll(0, consumedY, 0, deltaY - consumedY, null)
                    result
                } else {
                    // Dragging starts only past touchSlop from initialY; lastY resets so the first
                    // drag delta counts from here.
                    if (abs(initialY - y) > touchSlop) {
                        lastY = y
                        isDragging = true
                    }
                    super.onTouchEvent(event)
                }
            }

            // super runs first, then the drag flag resets and the nested scroll ends, for both up
            // and cancel.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val result = super.onTouchEvent(event)
                isDragging = false
                stopNestedScroll()
                result
            }

            else -> super.onTouchEvent(event)
        }
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.setNestedScrollingEnabled(enabled)
    }
}
