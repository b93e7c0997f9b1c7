/*
 * Builds the navigation actions that leave visit details. One action opens the complaint dialog
 * with a record title and a debt, and the other carries only an action id and no arguments.
 * Callers go through the companion factories, since the class cannot be instantiated.
 */
package com.valvinex.visits.screens.details

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import resources.IdRes

class VisitDetailsFragmentDirections private constructor() {
    companion object {
        fun actionVisitDetailsFragmentToRecordComplainDialog(recordTitle: String,
            debt: Float): NavDirections =
            ActionVisitDetailsFragmentToRecordComplainDialog(recordTitle, debt)
        fun actionOnlyDirections(): NavDirections =
            ActionOnlyNavDirections(IdRes.actionOnly)
    }
    private class ActionVisitDetailsFragmentToRecordComplainDialog(
        private val recordTitle: String,
        private val debt: Float,
    ) : NavDirections {
        override val actionId: Int = IdRes.actionToRecordComplainDialog

        /**
         * A new Bundle is built on every read, so a change made to one returned bundle does not
         * reach the next one.
         */
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("recordTitle", this.recordTitle)
                bundle.putFloat("debt", this.debt)
                return bundle
            }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionVisitDetailsFragmentToRecordComplainDialog) return false
            if (recordTitle != other.recordTitle) return false
            // Floats are compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0,
            // which keeps equals consistent with Float.hashCode below.
            if (debt.compareTo(other.debt) != 0) return false
            return true
        }
        override fun hashCode(): Int {
            // This is the usual 31-multiplier combine, so a title hash h and a debt hash d give
            // 31*h + d.
            var result = recordTitle.hashCode()
            result = 31 * result + debt.hashCode()
            return result
        }
        override fun toString(): String {
            return "ActionVisitDetailsFragmentToRecordComplainDialog(recordTitle=$recordTitle,"+
            " debt=$debt)"
        }
    }
}
