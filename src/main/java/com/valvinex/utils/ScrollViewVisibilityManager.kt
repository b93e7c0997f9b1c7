/*
 * When the given view scrolls into sight, it waits half a second, then waits until awaitActionFlow
 * emits anything other than true, and then runs onVisibleViewAction. The work runs in the owner's
 * lifecycleScope, so it ends with that lifecycle.
 */
package com.valvinex.utils

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class ScrollViewVisibilityManager(
    private val lifecyclerOwner: LifecycleOwner,
    scrollView: NestedScrollView,
    view: View,
    private val awaitActionFlow: Flow<*>,
    private val onVisibleViewAction: () -> Unit
) {
    private var notifyJob: Job? = null

    init {
        scrollView.observeViewOnScroll(
            view,
            lifecyclerOwner
        ) { isVisible ->
            if (isVisible) notifyVisibleView()
        }
    }

    private fun notifyVisibleView() {
        // If the view becomes visible again, a job that is still waiting is cancelled and
        // restarted, so one sighting fires only once.
        notifyJob?.cancel()
        notifyJob = lifecyclerOwner.lifecycleScope.launch {
            delay(500)
            // wait until the flow emits something other than true
            awaitActionFlow.first { it != true }
            onVisibleViewAction.invoke()
        }
    }
}
