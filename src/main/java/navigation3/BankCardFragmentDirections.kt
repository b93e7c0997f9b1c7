/*
 * Builds the navigation action to the bank card screen: bankCardFragment wraps the handler id in a
 * private NavDirections whose bundle stores it under linkCardHandlerId.
 */
package navigation3

import android.os.Bundle
import androidx.navigation.NavDirections

public class BankCardFragmentDirections private constructor() {
  private data class ActionGlobalBankCardFragment(
    private val linkCardHandlerId: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.actionGlobalBankCardFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null id is still put, so the key exists with a null value.
        result.putString("linkCardHandlerId", this.linkCardHandlerId)
        return result
      }
  }

  public companion object {
    public fun bankCardFragment(linkCardHandlerId: String?): NavDirections =
        ActionGlobalBankCardFragment(linkCardHandlerId)
  }
}
