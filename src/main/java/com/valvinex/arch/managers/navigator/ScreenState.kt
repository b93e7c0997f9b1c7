package com.valvinex.arch.managers.navigator

import adapter.BindingItem
import kotlinx.coroutines.flow.Flow

/**
 * Contract for navigation metadata and visibility state.
 *
 * Provides:
 *   - [bind] — initializes the item with input data.
 *   - [title] — exposes the display title.
 *   - [subtitle] — exposes the display subtitle.
 *   - [state] — returns the flow of update signals.
 *   - [isVisible] — reports visibility, true by default.
 */
interface ScreenState {
    fun bind(item: BindingItem<*>, data: Any?)

    val state: Flow<*>

    val subtitle: String?

    val title: String

    /**
     * By default the screen is reported visible. bind, state and the texts have no default and
     * must be implemented.
     */
    val isVisible: Boolean get() = true
}
