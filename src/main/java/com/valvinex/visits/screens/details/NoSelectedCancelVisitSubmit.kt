/*
 * Builds the cancel-visit submit event for the "no" answer, with isCancel false and the current
 * visit parameters.
 */
package com.valvinex.visits.screens.details

import com.valvinex.visits.analytics.VisitsAnalyticsEvents.MedicalCard

class NoSelectedCancelVisitSubmit(private val model: VisitDetailsViewModel) {
    suspend operator fun invoke() =
        MedicalCard.MedicalCardVisitCancelVisitSubmitEvent(isCancel = false, visitParams = model.visitParams())
}
