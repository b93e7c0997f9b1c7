/*
 * Supplies navigation directions for the secondScreenAction action, with no arguments; the private
 * constructor blocks instances.
 */
package app.res

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class SecondScreenActions private constructor() {

    companion object {

        fun getDirections(): NavDirections = ActionOnlyNavDirections(R.id.secondScreenAction)
    }

}
