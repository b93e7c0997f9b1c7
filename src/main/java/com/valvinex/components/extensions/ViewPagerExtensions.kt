/*
 * Binds a ViewPager2 to a Compose tab row and, optionally, to an external flow that holds the
 * selected page's type. A page change updates an internal position flow that drives the tab
 * highlight and writes the page type back to the external flow. A tab tap scrolls the pager, and
 * later external values move the pager without animation. The page callback is unregistered when
 * the fragment's view lifecycle is destroyed, and the initial page is set only once the pager is
 * attached to a window.
 */
package com.valvinex.components.extensions

import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.subcontent.SubContentScreen
import com.valvinex.base.utils.collect
import com.valvinex.uiComponents.compose.components.BdTabsRow
import com.valvinex.uiComponents.compose.components.collectTabs
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.utils.extensions.collectWhenResumed
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull

fun ViewPager2.setupWithComposeTabs(
    tabs: ComposeView,
    fragment: Fragment,
    screens: List<SubContentScreen>,
    selectedTabIndex: MutableStateFlow<Int?>? = null,
) {
    // Tabs are hidden when there is only one screen or none.
    tabs.isVisible = screens.size > 1
    val pages = screens.map { it.type }
    // Position of the page whose type is held by the external state, if any
    val defaultTabIndex = selectedTabIndex?.value?.let(pages::indexOf)?.takeIf { it >= 0 } ?: 0
    // Holds positions, not types. For example, types [A, B, C] with external value B give 1, while
    // an unknown type gives -1, which is rejected in favour of 0.
    val selectedTabIndexFlow = MutableStateFlow(defaultTabIndex)

    tabs.setContent {
        BdTheme {
            // Compose copy of selectedTabIndexFlow; BdTabsRow reads it to highlight the current
            // tab.
            val selected = remember { mutableIntStateOf(defaultTabIndex) }
            val scope = rememberCoroutineScope()

            // Keyed on a constant, so the collection starts only on the first composition.
            LaunchedEffect(true) {
                selectedTabIndexFlow.collect(scope) { selected.intValue = it }
            }

            val items = collectTabs(selected) {
                screens.forEach {
                    val title = this@setupWithComposeTabs.context.getString(it.title)
                    tab(textTitle(title), {})
                }
            }

            BdTabsRow(tabs = items, selectedTabIndexState = selected) {
                // An animated scroll; the resulting onPageSelected then updates both flows.
                this@setupWithComposeTabs.setCurrentItem(it, true)
            }
        }
    }

    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Maps the position back to its type before it is stored externally.
            val pageType = pages[position]
            selectedTabIndexFlow.value = position
            selectedTabIndex?.value = pageType
        }
    }

    registerOnPageChangeCallback(pageChangeCallback)

    val destroyObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            this@setupWithComposeTabs.unregisterOnPageChangeCallback(pageChangeCallback)
            fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
            super.onDestroy(owner)
        }
    }

    fragment.viewLifecycleOwner.lifecycle.addObserver(destroyObserver)

    adapter = object : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = screens.size

        override fun createFragment(position: Int): Fragment = screens[position].fragment
    }

    // Values written back by onPageSelected also arrive here and set the pager to the page it
    // already shows.
    if (selectedTabIndex != null) {
        // The first value is skipped; the initial page is set below
        selectedTabIndex.filterNotNull()
            .drop(1)
            .collectWhenResumed(fragment.viewLifecycleOwner) { index ->
                setCurrentItem(pages.indexOf(index), false)
            }
    }

    // Before attachment, setting the page waits for onViewAttachedToWindow, where the listener
    // removes itself so it fires only once.
    if (isAttachedToWindow) {
        setCurrentItem(defaultTabIndex, false)
    } else {
        val listener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                this@setupWithComposeTabs.removeOnAttachStateChangeListener(this)
                this@setupWithComposeTabs.setCurrentItem(defaultTabIndex, false)
            }

            override fun onViewDetachedFromWindow(view: View) = Unit
        }
        addOnAttachStateChangeListener(listener)
    }
}
