/*
 * Coordinator behavior for an extended floating action button that shrinks it while content
 * scrolls down and extends it otherwise. Each override hands off to a public helper with the same
 * arguments. Nested scrolls are always accepted, and layout depends on any FragmentContainerView
 * sibling. Each nested scroll event runs the base handling first and then toggles the button.
 */
package com.valvinex.visits.screens.medcard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

class MedicalCardFloatingButtonBehavior @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CoordinatorLayout.Behavior<ExtendedFloatingActionButton>(context, attrs) {

    /**
     * Returning true for every axis and type means the behavior receives all nested scroll events,
     * horizontal ones included, and each one reaches animateOnScroll.
     */
    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: ExtendedFloatingActionButton,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean = shouldStartScroll(coordinatorLayout, child, directTargetChild, target, axes, type)

    /**
     * Declaring the fragment container a dependency makes the coordinator lay out the button after
     * any FragmentContainerView sibling.
     */
    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: ExtendedFloatingActionButton,
        dependency: View
    ): Boolean = isFragmentDependency(parent, child, dependency)

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: ExtendedFloatingActionButton,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        animateOnScroll(
            coordinatorLayout = coordinatorLayout,
            child = child,
            target = target,
            dxConsumed = dxConsumed,
            dyConsumed = dyConsumed,
            dxUnconsumed = dxUnconsumed,
            dyUnconsumed = dyUnconsumed,
            type = type,
            consumed = consumed
        )
    }

    fun shouldStartScroll(
        coordinatorLayout: CoordinatorLayout,
        child: ExtendedFloatingActionButton,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ) = true

    fun isFragmentDependency(
        parent: CoordinatorLayout,
        child: ExtendedFloatingActionButton,
        dependency: View
    ): Boolean = dependency is FragmentContainerView

    /**
     * The decision rests only on dyConsumed, so a scroll the target could not consume, reported in
     * dyUnconsumed, leaves the button extended.
     */
    fun animateOnScroll(
        coordinatorLayout: CoordinatorLayout,
        child: ExtendedFloatingActionButton,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        // Base handling runs before the shrink or extend decision, with the consumed array passed
        // on as received.
        super.onNestedScroll(
            coordinatorLayout,
            child,
            target,
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            type,
            consumed
        )
        // Only a positive consumed vertical delta shrinks the button; zero, negative and purely horizontal
        // scrolls all extend it.
        if (dyConsumed > 0) child.shrink() else child.extend()
    }
}
