package com.valvinex.arch.managers.navigator;

import binding.BindingItem;

/**
 * Contract for navigation metadata and visibility state.
 *
 * Provides:
 *   - [bind] — initializes the item with input data.
 *   - [getTitle] — exposes the display title.
 *   - [getSubtitle] — exposes the display subtitle.
 *   - [getState] — returns the flow of update signals.
 *   - [isVisible] — reports visibility, true by default.
 */
public interface ScreenState {
    void bind(BindingItem item, Object data);

    kotlinx.coroutines.flow.Flow getState();

    String getSubtitle();

    String getTitle();

    boolean isVisible();

    /**
     * By default the screen is reported visible. bind, getState and the texts have no default and
     * must be implemented.
     */
    abstract class ScreenStateDefaults {
        public static boolean isVisible(ScreenState screenState) {
            return true;
        }
    }
}
