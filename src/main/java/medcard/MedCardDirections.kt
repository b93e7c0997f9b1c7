/*
 * Builds the navigation action to the medical card: action wraps the tab in a private
 * NavDirections, whose bundle carries it under "tab" as a Serializable.
 */
package medcard

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvinex.R
import com.valvinex.arch.managers.navigator.MedCardTab

/**
 * Goes to the medical card on the given tab (MedicalCardFragmentArgs reads "tab").
 */
class MedCardDirections private constructor() {
    private data class ActionGlobalMedCard(
        private val tab: MedCardTab,
    ) : NavDirections {
        override val actionId: Int = R.id.actionGlobalMedCard

        /**
         * A getter, so each read builds a fresh Bundle.
         */
        override val arguments: Bundle
            get() = Bundle().apply { putSerializable("tab", tab) }
    }

    companion object {
        fun action(tab: MedCardTab): NavDirections = ActionGlobalMedCard(tab)
    }
}
