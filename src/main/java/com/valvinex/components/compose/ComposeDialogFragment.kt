package com.valvinex.components.compose

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.lifecycleScope
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.analytics.EventProvider
import com.valvinex.android.components.compose.R
import app.ui.bindings.ComposeViewBinding
import com.valvinex.base.extensions.firstNonNull
import com.valvinex.base.extensions.resolveColorAttr
import com.valvinex.components.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import scoping.ScopeRestorable

/**
 * Базовая BottomSheet, где контент строится с помощью compose.
 * */
abstract class ComposeDialogFragment : BottomSheetDialogFragment(R.layout.fragment_compose), ScopeRestorable {

    open val binding by viewBinding(ComposeViewBinding::bind)

    protected val analyticsTracker: AnalyticsFlowTracker by inject()

    protected open fun onScreenShown() {
        lifecycleScope.launch {
            // Only fragments that implement EventProvider log a screen event. Others skip logging.
            val eventProvider = this@ComposeDialogFragment as? EventProvider ?: return@launch
            // fetchEvent() is always called, even when a declared event exists, because it is
            // passed as an argument.
            val event = eventProvider.event
                ?.run { this + eventProvider.fetchFallbackEvent() }
                .firstNonNull(eventProvider.fetchEvent())
            event?.let { eventWithParams ->
                analyticsTracker.logEventWithParams(eventWithParams)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so the event is logged again each time the dialog returns to the
        // foreground.
        onScreenShown()
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Held until the parent's first pre-draw, when PostLayoutRunnable starts it.
        postponeEnterTransition()
        restoreScope(savedInstanceState)

        // Fall back to the theme background when the view has none.
        if (view.background == null) {
            view.setBackgroundColor(requireContext().resolveColorAttr(android.R.attr.colorBackground))
        }

        (view.parent as? ViewGroup)?.let { parentView ->
            OneShotPreDrawListener.add(parentView, PostLayoutRunnable(parentView, this))
        }
    }

    /**
     * Starts the postponed enter transition once the parent is about to draw for the first time.
     */
    class PostLayoutRunnable(
        private val view: View,
        private val fragment: ComposeDialogFragment,
    ) : Runnable {
        override fun run() {
            fragment.startPostponedEnterTransition()
        }
    }
}
