/*
 * Wraps one child inside a ViewPager2 page and decides, per gesture, whether the pager may
 * intercept touches. onInterceptTouchEvent feeds each event to handleTouchEvent, which finds the
 * nearest ViewPager2 ancestor, skips children that cannot scroll along the pager's axis, blocks
 * interception on ACTION_DOWN, and on later moves either keeps the block or releases it. startX
 * and startY carry the down position between calls.
 */
package com.valvinex.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object

    private var startX: Float = 0f
    private var startY: Float = 0f
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Первый дочерний вью, скроллинг которого проверяется
     */
    private val child: View?
        get() = if (childCount > 0) getChildAt(0) else null

    /**
     * Ближайший родительский вью пейджер
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // Direction is the negated sign of delta: a +30 px drag asks whether the child can scroll
        // toward -1 (left or up), and a zero delta asks with direction 0.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(direction) ?: false
            ViewPager2.ORIENTATION_VERTICAL -> child?.canScrollVertically(direction) ?: false
            else -> false
        }
    }

    private fun handleTouchEvent(e: MotionEvent) {
        val parentViewPager = parentViewPager ?: return
        val orientation = parentViewPager.orientation

        // Если дочерний вью не может скроллиться ни в одну сторону, события не обрабатываем
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return
        }

        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x
                startY = e.y
                // Until the gesture's direction is known, the pager and other ancestors are kept
                // from intercepting.
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - startX
                val dy = e.y - startY
                val isVpHorizontal = (orientation == ViewPager2.ORIENTATION_HORIZONTAL)

                // Movement along the pager's axis is halved, favouring the child: in a horizontal
                // pager dx 40 and dy 30 become 20 and 30.
                val scaledDx = dx.absoluteValue * (if (isVpHorizontal) .5f else 1f)
                val scaledDy = dy.absoluteValue * (if (isVpHorizontal) 1f else .5f)

                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    // Released when the larger scaled movement crosses the pager's axis; in the
                    // example above 30 beats 20 in a horizontal pager, so the parent gets the
                    // gesture.
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        // Выпускаем жест к родителю
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {

                        // Дочерний вью может скроллиться, блокируем родителя
                        if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {

                            // Дочерний вью не может скроллиться, пропускаем жест к родителю
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Always returns the FrameLayout default; handleTouchEvent only changes whether ancestors may
     * intercept.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleTouchEvent(e)
        return super.onInterceptTouchEvent(e)
    }
}
