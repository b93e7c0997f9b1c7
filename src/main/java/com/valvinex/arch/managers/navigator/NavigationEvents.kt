package com.valvinex.arch.managers.navigator

import com.valvinex.arch.managers.actions.NavigationAction
import kotlinx.coroutines.flow.Flow

/**
 * The navigation actions to run, as a property, so that Kotlin implementations of
 * NavigationEventSource can override it with a val.
 */
interface NavigationEvents {
    val events: Flow<NavigationAction?>
}
