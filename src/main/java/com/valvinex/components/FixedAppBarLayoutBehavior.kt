/*
 * Stops the app bar from reacting to a nested scroll when the content cannot scroll in either
 * direction. When the direct child is a SwipeRefreshLayout or SwipyRefreshLayout, the behavior
 * looks for a RecyclerView inside it, with a depth of 2, and checks that view. In every other
 * case, or when no RecyclerView is found, it checks the direct child itself.
 */
package com.valvinex.components

import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valvinex.components.extensions.findDescendant
import com.google.android.material.appbar.AppBarLayout
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout

/**
 * AppBarLayout.Behavior, который не начинает вложенный скролл, если содержимое нельзя прокрутить.
 */
class FixedAppBarLayoutBehavior : AppBarLayout.Behavior() {

    override fun onStartNestedScroll(
        parent: CoordinatorLayout, child: AppBarLayout,
        directTargetChild: View, target: View, nestedScrollAxes: Int, type: Int
    ): Boolean {
        val scrollView = when (directTargetChild) {
            is SwipeRefreshLayout, is SwipyRefreshLayout ->
                (directTargetChild as ViewGroup).findDescendant(depth = 2) { it is RecyclerView }
            else -> null
        } ?: directTargetChild
        // Content that can scroll either up or down passes, so only content that fits entirely is
        // refused.
        val canScrollVertically = scrollView.canScrollVertically(-1)
                || scrollView.canScrollVertically(1)
        // When the check fails, super is never called, so the default behavior never sees this
        // scroll.
        return canScrollVertically && super.onStartNestedScroll(
            parent,
            child,
            directTargetChild,
            target,
            nestedScrollAxes,
            type
        )
    }

    companion object
}
