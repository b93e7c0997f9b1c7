/*
 * Builds the surcharge-notification click event for the OK choice, setting isCancel to false and
 * adding the current visit parameters.
 */
package com.valvinex.visits.screens.details

import com.valvinex.visits.analytics.VisitsAnalyticsEvents.MedicalCard

class OkNotificationSurchargeClick(private val model: VisitDetailsViewModel) {
    suspend operator fun invoke() =
        MedicalCard.MedicalCardVisitNotificationSurchargeClickEvent(isCancel = false, visitParams = model.visitParams())
}
