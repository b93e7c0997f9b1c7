/*
 * Waits for the first non-null pop-up visits list and tells the screen if that list is empty.
 */
package com.valvinex.visits.docs.add.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

private class PopUpVisitsListener(
    private val screen: VisitsAddDocFlowViewModel.VisitsScreen
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Null emissions are skipped, so this suspends until a non-null list arrives.
        if (!screen.popUpVisits.filterNotNull().map { it.isNotEmpty() }.first()) {
            screen.onPopUpVisitsEmpty()
        }
    }
}
