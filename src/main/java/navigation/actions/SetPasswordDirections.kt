/*
 * Builds the navigation action to the set-password fragment: createAction wraps the required url
 * in a private NavDirections, whose arguments Bundle carries it under the key "url".
 */
package navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections

public class SetPasswordDirections private constructor() {
  public companion object {
    public fun createAction(url: String): NavDirections = ActionGlobalSetPasswordFragment(url)
  }

  private data class ActionGlobalSetPasswordFragment(
    public val url: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_setPasswordFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        return result
      }
  }
}
