/*
 * Builds the NavDirections for the global franchise info dialog action, carrying an Int and a
 * String as its arguments.
 */
package ui.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvinex.R

class FranchiseInfoDirections private constructor() {
  private data class ActionGlobalFranchiseInfoDialog(
    private val value: Int,
    private val service: String
  ) : NavDirections {
    override val actionId: Int = R.id.actionGlobalFranchiseInfoDialog

    override val arguments: Bundle
      get() {
        // Each read of arguments builds a new Bundle holding the keys value and service.
        val bundle = Bundle()
        bundle.putInt("value", this@ActionGlobalFranchiseInfoDialog.value)
        bundle.putString("service", this@ActionGlobalFranchiseInfoDialog.service)
        return bundle
      }
  }

  companion object {
    fun createAction(value: Int, service: String): NavDirections =
        ActionGlobalFranchiseInfoDialog(value, service)
  }
}
