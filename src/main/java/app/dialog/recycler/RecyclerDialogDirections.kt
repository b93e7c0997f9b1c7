/*
 * Builds navigation directions for the global recycler dialog action, carrying a handler id as its
 * only argument.
 */
package app.dialog.recycler

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvinex.R

internal class RecyclerDialogDirections private constructor() {
  companion object {
    fun actionGlobalRecyclerDialog(handlerId: String): NavDirections = ActionGlobalRecyclerDialog(handlerId)

    private class ActionGlobalRecyclerDialog(
      private val handlerId: String,
    ) : NavDirections {
      override val actionId: Int = R.id.action_global_recycler_dialog

      // A new Bundle is built on each read, holding handlerId under the key "handlerId".
      override val arguments: Bundle
        get() {
          val result = Bundle()
          result.putString("handlerId", this.handlerId)
          return result
        }

      // equals and hashCode both use only handlerId, so two directions to the same handler compare
      // equal.
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionGlobalRecyclerDialog) return false
        if (handlerId != other.handlerId) return false

        return true
      }

      override fun hashCode(): Int = handlerId.hashCode()

      override fun toString(): String = "ActionGlobalRecyclerDialog(handlerId=$handlerId)"
    }
  }
}
