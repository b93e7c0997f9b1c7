/*
 * Gives the global no-argument action as NavDirections, carrying an empty arguments bundle.
 */
package navigation3

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public class NoArgsDirections private constructor() {
  public companion object {
    public fun noArgsAction(): NavDirections =
        ActionOnlyNavDirections(R.id.actionGlobalNoArgs)
  }
}
