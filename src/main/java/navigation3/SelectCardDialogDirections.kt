/*
 * Builds the action to the card selection dialog, passing a non-null handlerId in the arguments
 * bundle.
 */
package navigation3

import android.os.Bundle
import androidx.navigation.NavDirections

class SelectCardDialogDirections private constructor() {
  private data class ActionGlobalSelectCardDialog(
    private val handlerId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.actionGlobalSelectCardDialog

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on each read of arguments, holding the id under handlerId.
        val result = Bundle()
        result.putString("handlerId", this.handlerId)
        return result
      }
  }

  public companion object {
    public fun selectCardDialog(handlerId: String): NavDirections =
        ActionGlobalSelectCardDialog(handlerId)
  }
}
