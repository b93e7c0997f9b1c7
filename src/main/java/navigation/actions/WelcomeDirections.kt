/*
 * Supplies the home navigation action, an ActionOnlyNavDirections that carries only its action id
 * and no arguments.
 */
package navigation.actions

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public class WelcomeDirections private constructor() {
  public companion object {
    public fun actionToHome(): NavDirections = ActionOnlyNavDirections(R.id.action_to_home)
  }
}
