/*
 * Builds a fresh layout manager that copies the span count, orientation and reverse-layout setting
 * of an existing RecyclerView layout manager but refuses scrolling in both directions, so a
 * RecyclerView using the copy never scrolls by itself.
 */
package com.valvinex.utils.extensions

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Factory methods to copy layout managers
 */
internal class LayoutManagerFactory(private val context: Context) {
    /**
     * Creates a copy of the original LayoutManager
     */
    fun createBasedOn(originalLayoutManager: RecyclerView.LayoutManager): RecyclerView.LayoutManager =
        when (originalLayoutManager) {
            is GridLayoutManager -> {
                object : GridLayoutManager(
                    context,
                    originalLayoutManager.spanCount,
                    originalLayoutManager.orientation,
                    originalLayoutManager.reverseLayout
                ) {
                    /**
                     * Both scroll checks return false, which turns off horizontal and vertical
                     * scrolling whatever the orientation.
                     */
                    override fun canScrollHorizontally() = false

                    override fun canScrollVertically() = false
                }
            }
            is LinearLayoutManager -> {
                // GridLayoutManager extends LinearLayoutManager, so grid managers are caught by
                // the branch above; this branch gets plain linear ones.
                object : LinearLayoutManager(
                    context,
                    originalLayoutManager.orientation,
                    originalLayoutManager.reverseLayout
                ) {
                    override fun canScrollHorizontally() = false

                    override fun canScrollVertically() = false
                }
            }
            else -> {
                // Any other manager type keeps none of its settings and becomes a vertical,
                // non-reversed linear layout.
                object : LinearLayoutManager(context) {
                    override fun canScrollHorizontally() = false

                    override fun canScrollVertically() = false
                }
            }
        }
}
