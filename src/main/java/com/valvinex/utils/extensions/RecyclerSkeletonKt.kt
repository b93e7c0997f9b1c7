/*
 * Shows a shimmering skeleton placeholder over a RecyclerView until real content is ready, then
 * puts the original layout back. applySkeleton swaps in a layout manager built from the current
 * one, adds a decoration that offsets and paints behind skeleton rows only, and shows the
 * skeleton. Pre-draw listeners on the list and, when given, on an anchor view then wait for a
 * non-empty adapter or a visible anchor. Whichever condition is met posts the restore and
 * unregisters both listeners.
 */
package com.valvinex.utils.extensions

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.LayoutRes
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.postDelayed
import androidx.recyclerview.widget.RecyclerView
import com.valvinex.base.extensions.resolveColorAttr
import com.faltenreich.skeletonlayout.SkeletonLayout
import com.faltenreich.skeletonlayout.Skeleton
import com.faltenreich.skeletonlayout.SkeletonConfig
import com.faltenreich.skeletonlayout.SkeletonLayoutUtils
import kotlin.properties.Delegates
import res.ColorIds

/**
 * Starts from the library defaults, with a 1.5 s shimmer and mask and shimmer colors resolved from
 * the current theme's attributes.
 */
fun createSkeletonConfig(context: Context): SkeletonConfig = SkeletonConfig.default(context).apply {
    shimmerDurationInMillis = 1500L
    maskCornerRadius = 14f
    maskColor = context.resolveColorAttr(ColorIds.colorPrimary)
    shimmerColor = context.resolveColorAttr(ColorIds.colorSecondary)
    shimmerAngle = 30
}

private fun addDividerDecoration(
    view: RecyclerView,
    itemRectTransform: (Rect) -> Unit,
    onDraw: (Canvas, RectF) -> Unit
) {
    val itemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Only skeleton rows are changed by itemRectTransform, and real item rows get no
            // offset from this decoration.
            if (view !is SkeletonLayout) return

            itemRectTransform(outRect)
        }

        // This runs before the children are drawn, so whatever onDraw paints sits beneath each
        // skeleton row, using that row's current bounds.
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)

            parent.children.forEach { view ->
                if (view !is SkeletonLayout) return@forEach

                val rect = Rect(/* left = */ view.left,/* top = */ view.top,/* right = */ view.right,/* bottom = */
                    view.bottom
                )
                onDraw.invoke(c, RectF(rect))
            }
        }
    }
    view.addItemDecoration(itemDecoration)
}

private fun restoreLayoutManagerDelayed(
    delay: Long,
    recyclerView: RecyclerView,
    previousLayoutManager: RecyclerView.LayoutManager?,
    skeleton: Skeleton
) {
    // Even with zero delay the restore is posted, so it runs after the current pre-draw pass
    // instead of inside it.
    recyclerView.postDelayed(delay) {
        restoreLayoutManager(
            recyclerView = recyclerView,
            previousLayoutManager = previousLayoutManager,
            skeleton = skeleton
        )
    }
}

private fun restoreLayoutManager(
    recyclerView: RecyclerView,
    previousLayoutManager: RecyclerView.LayoutManager?,
    skeleton: Skeleton
) {
    // The layout manager is put back before skeleton.showOriginal() is called. It may be null if none was
    // set.
    recyclerView.layoutManager = previousLayoutManager
    skeleton.showOriginal()
}

fun RecyclerView.applySkeleton(
    @LayoutRes layoutResId: Int,
    itemCount: Int = 20,
    config: SkeletonConfig = createSkeletonConfig(context),
    anchorView: View? = null,
    animated: Boolean = false,
    hideView: Boolean = false,
    itemRectTransform: (Rect) -> Unit = { },
    onDraw: (Canvas, RectF) -> Unit = { _, _ -> }
) {
    // A hidden anchor keeps the anchor listener waiting until something else makes the anchor
    // visible again.
    if (hideView) {
        anchorView?.isVisible = false
    }

    val previousLayoutManager = layoutManager

    // With no layout manager nothing is swapped in, and the restore later sets null back.
    if (previousLayoutManager != null) {
        layoutManager = LayoutManagerFactory(context).createBasedOn(previousLayoutManager)
    }

    addDividerDecoration(
        view = this,
        itemRectTransform = itemRectTransform,
        onDraw = onDraw
    )

    // Captured before applySkeleton runs, so the readiness check always uses this adapter.
    val previousAdapter = adapter
    val skeleton = SkeletonLayoutUtils.applySkeleton(
        /* recyclerView = */ this,
        /* layoutResId = */ layoutResId,
        /* itemCount = */ itemCount,
        /* config = */ config
    )
    skeleton.showSkeleton()

    // Delegates.notNull lets the anchor listener refer to this listener before it is assigned. It
    // is set below, before either listener is registered.
    var recyclerViewListener: ViewTreeObserver.OnPreDrawListener by Delegates.notNull()

    // A nullable var lets the anchor lambda pass itself to removeOnPreDrawListener.
    var anchorListener: ViewTreeObserver.OnPreDrawListener? = null

    if (anchorView != null) {
        anchorListener = ViewTreeObserver.OnPreDrawListener {
            val isAnchorVisible = anchorView.isVisible
            if (isAnchorVisible) {
                restoreLayoutManagerDelayed(
                    delay = 0L,
                    recyclerView = this@applySkeleton,
                    previousLayoutManager = previousLayoutManager,
                    skeleton = skeleton
                )

                viewTreeObserver.removeOnPreDrawListener(recyclerViewListener)
                anchorView.viewTreeObserver.removeOnPreDrawListener(anchorListener)
            }
            // Returning true lets each frame draw, and the check repeats on every frame until the
            // anchor shows.
            true
        }
    }

    recyclerViewListener = ViewTreeObserver.OnPreDrawListener {
        val adapterItemCount = previousAdapter?.itemCount
        // The adapter counts as ready when there was none or it holds items: no adapter means
        // ready, 0 items means keep waiting, and 5 items means ready.
        val isAdapterReady = adapterItemCount == null || adapterItemCount != 0

        if (isAdapterReady) {
            // The skeleton stays up another 300 ms after data first appears, then the original
            // layout manager returns.
            restoreLayoutManagerDelayed(
                delay = 300L,
                recyclerView = this@applySkeleton,
                previousLayoutManager = previousLayoutManager,
                skeleton = skeleton
            )

            viewTreeObserver.removeOnPreDrawListener(recyclerViewListener)
            anchorView?.viewTreeObserver?.removeOnPreDrawListener(anchorListener)
        }
        true
    }
    viewTreeObserver.addOnPreDrawListener(recyclerViewListener)

    // This is registered after the list listener, so recyclerViewListener is already assigned
    // whenever the anchor listener runs.
    if (anchorView != null) {
        anchorView.viewTreeObserver?.addOnPreDrawListener(anchorListener)
    }
}
