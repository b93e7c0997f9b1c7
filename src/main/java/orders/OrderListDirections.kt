/*
 * Builds the global action to the order list, which takes no arguments, and the class itself
 * cannot be instantiated.
 */
package orders

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvinex.R

/**
 * Goes to the list of orders.
 */
class OrderListDirections private constructor() {
    companion object {
        fun action(): NavDirections = ActionOnlyNavDirections(R.id.actionGlobalOrderList)
    }
}
