/*
 * Builds the cancel-visit submit event for the confirming answer, with isCancel true and the
 * current visit parameters.
 */
package com.valvinex.visits.screens.details

import com.valvinex.visits.analytics.VisitsAnalyticsEvents.MedicalCard

class YesSelectedCancelVisitSubmit(private val model: VisitDetailsViewModel) {
    suspend operator fun invoke() =
        MedicalCard.MedicalCardVisitCancelVisitSubmitEvent(isCancel = true, visitParams = model.visitParams())
}
