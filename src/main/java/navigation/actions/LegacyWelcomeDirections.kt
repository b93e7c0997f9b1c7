/*
 * Builds the navigation action to the legacy welcome fragment. The class cannot be instantiated,
 * so callers use createAction. It wraps six arguments in a private NavDirections, whose arguments
 * getter packs them into a Bundle under fixed keys.
 */
package navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections

public class LegacyWelcomeDirections private constructor() {
  private data class ActionGlobalLegacyLegacyWelcomeFragment(
    public val phone: String = "",
    public val password: String = "",
    public val lockCode: String = "",
    public val redirectToLogin: Boolean = false,
    public val redirectToActivation: Boolean = false,
    public val popUpOnRedirect: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_legacyLegacyWelcomeFragment

    /**
     * Each read builds a new Bundle. All six keys are written even when a value is its default, so
     * the destination always receives every argument.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("phone", this.phone)
        result.putString("password", this.password)
        result.putString("lockCode", this.lockCode)
        result.putBoolean("redirectToLogin", this.redirectToLogin)
        result.putBoolean("redirectToActivation", this.redirectToActivation)
        result.putBoolean("popUpOnRedirect", this.popUpOnRedirect)
        return result
      }
  }

  public companion object {
    /**
     * Every parameter defaults to an empty string or false, so createAction() can be called with
     * no arguments.
     */
    public fun createAction(
      phone: String = "",
      password: String = "",
      lockCode: String = "",
      redirectToLogin: Boolean = false,
      redirectToActivation: Boolean = false,
      popUpOnRedirect: Boolean = false,
    ): NavDirections = ActionGlobalLegacyLegacyWelcomeFragment(phone, password, lockCode, redirectToLogin,
        redirectToActivation, popUpOnRedirect)
  }
}
