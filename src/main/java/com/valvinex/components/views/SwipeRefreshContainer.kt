/*
 * Puts a RecyclerView and a StateView from an inflated binding inside a SwipyRefreshLayout and
 * connects them to flows of loading, emptiness and errors. The constructor applies paddings and
 * empty-state content from attributes. bind must be called afterwards with a lifecycle owner.
 * onAboutClick and onRetryClick should be set before bind, because bind copies them into the state
 * view at that moment. onMeasure and onLayout stretch the state view over the whole padded area
 * after the parent's own pass.
 */
package com.valvinex.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.updatePadding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.valvinex.utils.extensions.collectWhenResumed
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection
import app.binding2.RecyclerStateBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import com.valvinex.ApiResult
import app.navigation.actions.ResourceIds

class SwipeRefreshContainer : SwipyRefreshLayout {

    private val binding = RecyclerStateBinding.inflate(LayoutInflater.from(context), this)
    val recyclerView: RecyclerView get() = binding.recyclerView
    val state: StateView get() = binding.state
    var onAboutClick: (() -> Unit)? = null
    /**
     * bind copies this into the state view once, but onRefreshInvoked reads it on every refresh,
     * so a later change reaches only pull-to-refresh.
     */
    var onRetryClick: (() -> Unit)? = null

    constructor(context: Context) : this(context, null)

    /**
     * The one-argument constructor passes null attrs, so every attribute falls back to its
     * default: zero paddings and a null icon and null texts.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        context.obtainStyledAttributes(attrs, ResourceIds.SwipeRefreshContainer).apply {
            val padding = getDimensionPixelOffset(ResourceIds.SwipeRefreshContainer_recyclerViewPadding, 0)
            recyclerView.updatePadding(bottom = padding)
            state.updatePadding(bottom = getDimensionPixelOffset(ResourceIds.SwipeRefreshContainer_statePadding, 0))
            state.emptyIcon = getDrawable(ResourceIds.SwipeRefreshContainer_emptyIcon)
            state.emptyTitle = getString(ResourceIds.SwipeRefreshContainer_emptyTitle)
            state.emptySubtitle = getString(ResourceIds.SwipeRefreshContainer_emptySubtitle)
            state.emptyButtonText = getString(ResourceIds.SwipeRefreshContainer_emptyButtonText)
            recycle()
        }
    }

    fun bind(
        lifecycleOwner: LifecycleOwner,
        loading: Flow<Boolean>,
        emptyState: Flow<Boolean>,
        error: Flow<Throwable?> = MutableStateFlow(null),
        customEmptyView: View? = null
    ) {
        setOnRefreshListener(::onRefreshInvoked)

        // If a layout pass is done and none is pending, loading is collected right away. Otherwise
        // LayoutChangeBinder waits for the next layout before it starts collecting.
        if (isLaidOut && isLayoutRequested.not()) {
            loading.collectWhenResumed(lifecycleOwner, ::setRefreshing)
        } else {
            addOnLayoutChangeListener(
                LayoutChangeBinder(
                    loading = loading,
                    lifecycleOwner = lifecycleOwner,
                    container = this
                )
            )
        }
        binding.state.apply {
            onEmptyButtonClick = onAboutClick
            onRetryClick = this@SwipeRefreshContainer.onRetryClick
            bind(
                lifecycleOwner = lifecycleOwner,
                emptyState = emptyState,
                error = error.map { it?.let { e -> ApiResult.Error(message = e.message.orEmpty(), exception = e) } },
                customEmptyView = customEmptyView
            )
        }
    }

    /**
     * The direction is ignored, so swipes from either edge call onRetryClick, and nothing happens
     * if it is null.
     */
    private fun onRefreshInvoked(direction: SwipyRefreshLayoutDirection) {
        onRetryClick?.invoke()
    }

    // Starts collecting the loading flow once the next layout pass has happened
    private class LayoutChangeBinder(
        private val loading: Flow<Boolean>,
        private val lifecycleOwner: LifecycleOwner,
        private val container: SwipeRefreshContainer
    ) : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // The listener removes itself first, so loading is collected once rather than on every
            // later layout change.
            v.removeOnLayoutChangeListener(this)
            loading.collectWhenResumed(lifecycleOwner, container::setRefreshing)
        }
    }

    // The state view always covers the whole container inside its padding
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // After the parent measures its children, state is measured again at exact sizes. For
        // example, 400 px wide with 16 px of padding on each side gives 368 px.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        state.measure(
            MeasureSpec.makeMeasureSpec(measuredWidth - paddingLeft - paddingRight, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(measuredHeight - paddingTop - paddingBottom, MeasureSpec.EXACTLY)
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Placing state after super.onLayout means this position replaces the one the parent gave
        // it.
        state.layout(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
    }

}
