/*
 * Supplies argument-free navigation directions for the rater start and dislike actions, each
 * wrapping only an action id.
 */
package com.valvinex.features.appRater.screens.start

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvinex.android.appRater.R

/**
 * Not instantiable; use the companion functions.
 */
internal class RaterStartDirections private constructor() {
    companion object {
        fun actionToRaterStart(): NavDirections = ActionOnlyNavDirections(R.id.actionToRaterStart)

        fun actionToRaterDislike(): NavDirections = ActionOnlyNavDirections(R.id.actionToRaterDislike)
    }
}
