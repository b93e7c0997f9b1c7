/*
 * Provides a navigation action to the lock screen setup destination, carrying a
 * LockScreenSetupContext argument. Callers can get it only through Factory.create, since the
 * constructor and the action class are private.
 */
package app.navigation.lockscreen

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvinex.arch.managers.navigator.LockScreenSetupContext
import java.io.Serializable

class LockScreenSetupDirections private constructor() {
  private data class ActionGlobalLockScreenSetupFragment(
    val context: LockScreenSetupContext,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_lockScreenSetupFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // This type check decides how the argument is stored under the key "context": as
        // Parcelable first, then as Serializable, and otherwise reading arguments throws.
        if (Parcelable::class.java.isAssignableFrom(LockScreenSetupContext::class.java)) {
          result.putParcelable("context", this.context as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LockScreenSetupContext::class.java)) {
          result.putSerializable("context", this.context as Serializable)
        } else {
          throw UnsupportedOperationException("${LockScreenSetupContext::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object Factory {
    /**
     * The return type is NavDirections, so callers see only actionId and arguments.
     */
    fun create(context: LockScreenSetupContext): NavDirections = ActionGlobalLockScreenSetupFragment(context)
  }
}
