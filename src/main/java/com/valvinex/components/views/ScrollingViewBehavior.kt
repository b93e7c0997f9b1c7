/*
 * Extends the app bar scrolling behavior so that a NestedScrollView placed under an AppBarLayout
 * pads the bottom of its first child by the app bar's total scroll range. This keeps the end of
 * the content reachable while the bar is expanded. After that, the base class still does its
 * normal positioning.
 */
package com.valvinex.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout

class ScrollingViewBehavior(context: Context, attrs: AttributeSet?) :
    AppBarLayout.ScrollingViewBehavior(context, attrs) {

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View,
    ): Boolean {
        if (dependency is AppBarLayout && child is NestedScrollView) {
            // Only the bottom padding is replaced. The left, top and right padding are kept as
            // they are.
            val firstChild = child.getChildAt(0)
            firstChild.setPadding(
                firstChild.paddingLeft,
                firstChild.paddingTop,
                firstChild.paddingRight,
                dependency.totalScrollRange
            )
        }
        // The base class's result is returned unchanged, so the base behavior still runs for every
        // dependency.
        return super.onDependentViewChanged(parent, child, dependency)
    }
}
