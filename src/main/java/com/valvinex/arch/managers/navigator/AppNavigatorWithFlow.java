package com.valvinex.arch.managers.navigator;

/**
 * Navigator + экспонирование событий навигации (Flow).
 *
 * Методы:
 * - observeEvents() — Flow навигационных событий
 */
public interface AppNavigatorWithFlow extends AppNavigator {
    /**
     * Navigation events are observed as a flow; the navigation calls themselves come from
     * AppNavigator.
     */
    kotlinx.coroutines.flow.MutableStateFlow<NavigationResumer> observeEvents();
}
