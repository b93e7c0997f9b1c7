/*
 * Publishes navigation requests as the latest value of a single state flow. navigate and
 * navigateWithCallback wrap directions in a NavDirectionsAction, clearActions posts a
 * NavigateUpAction, and collectors of events pick them up.
 */
package com.valvinex

import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import com.valvinex.arch.managers.actions.NavDirectionsAction
import com.valvinex.arch.managers.actions.NavigateUpAction
import com.valvinex.arch.managers.actions.NavigationAction
import com.valvinex.arch.managers.navigator.NavigationEventSource
import kotlinx.coroutines.flow.MutableStateFlow

class ActionDispatcher : NavigationEventSource {
  /**
   * Starts as null. As a StateFlow it keeps only the newest action and skips a value equal to the
   * current one.
   */
  private val actions = MutableStateFlow<NavigationAction?>(null)

  override fun navigate(directions: NavDirections, args: NavOptions?) {
    navigateWithCallback(directions, args, null)
  }

  override fun subscribe(action: NavigationAction) {
    events.value = action
  }

  override fun clearActions() {
    subscribe(NavigateUpAction())
  }

  override val events: MutableStateFlow<NavigationAction?>
    get() = actions

  fun navigateWithCallback(directions: NavDirections, args: NavOptions?, navigatorExtras: Navigator.Extras?) {
    subscribe(
      NavDirectionsAction(directions, args, navigatorExtras),
    )
  }
}
