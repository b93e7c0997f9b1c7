/*
 * Builds the surcharge-notification click event for the cancel choice, setting isCancel to true
 * and adding the current visit parameters.
 */
package com.valvinex.visits.screens.details

import com.valvinex.visits.analytics.VisitsAnalyticsEvents.MedicalCard

class CancelNotificationSurchargeClick(private val model: VisitDetailsViewModel) {
    suspend operator fun invoke() =
        MedicalCard.MedicalCardVisitNotificationSurchargeClickEvent(isCancel = true, visitParams = model.visitParams())
}
