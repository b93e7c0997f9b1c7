/*
 * Builds the navigation requests for the clinics list destination. createDefault returns an
 * argument-free action for a separate global action, while factory wraps four values in a private
 * NavDirections implementation whose arguments Bundle carries them to the destination. Equality,
 * hashing and text form cover all four values.
 */
package clinics.navigation

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public class ClinicsDirections private constructor() {
  public companion object {
    public fun createDefault(): NavDirections = ActionOnlyNavDirections(R.id.action_global_default)

    /**
     * When omitted, isNestedScreen is false and scopedNavGraphId is -1, and both defaults are
     * still written into the Bundle.
     */
    public fun factory(
      handlerId: String,
      qualifier: String,
      isNestedScreen: Boolean = false,
      scopedNavGraphId: Int = -1
    ): NavDirections {
      return ClinicsAction(handlerId, qualifier, isNestedScreen, scopedNavGraphId)
    }

    private class ClinicsAction(
      private val handlerId: String,
      private val qualifier: String,
      private val isNestedScreen: Boolean = false,
      private val scopedNavGraphId: Int = -1,
    ) : NavDirections {
      private val navActionId: Int = R.id.action_global_clinics_fragment

      public override val actionId: Int
        get() = navActionId

      public override val arguments: Bundle
        get() {
          val result: Bundle = Bundle()
          result.putString("handlerId", handlerId)
          result.putBoolean("isNestedScreen", isNestedScreen)
          result.putString("qualifier", qualifier)
          result.putInt("scopedNavGraphId", scopedNavGraphId)
          return result
        }

      public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another instance of this private class can compare equal.
        if (other !is ClinicsAction) return false
        if (this.handlerId != other.handlerId) return false
        if (this.qualifier != other.qualifier) return false
        if (this.isNestedScreen != other.isNestedScreen) return false
        if (this.scopedNavGraphId != other.scopedNavGraphId) return false
        return true
      }

      public override fun hashCode(): Int {
        var result = handlerId.hashCode()
        result = 31 * result + qualifier.hashCode()
        // On the JVM a Boolean hashes to 1231 for true and 1237 for false, and the graph id is
        // added as is, so the default -1 lowers the final step by one.
        result = 31 * result + isNestedScreen.hashCode()
        result = 31 * result + scopedNavGraphId
        return result
      }

      public override fun toString(): String =
          "ActionGlobalClinicsFragment(handlerId=$handlerId, qualifier=$qualifier, isNestedScreen=$isNestedScreen, scopedNavGraphId=$scopedNavGraphId)"
    }
  }
}
