/*
 * Wraps one global navigation action id as argument-free NavDirections; the private constructor
 * leaves only the companion's action() usable.
 */
package account

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvinex.R

/**
 * Goes to the medical card editor.
 */
class MedCardEditDirections private constructor() {
    companion object {
        fun action(): NavDirections = ActionOnlyNavDirections(R.id.actionGlobalMedCardEdit)
    }
}
