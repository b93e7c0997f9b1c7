/*
 * Builds the visit selection analytics event for choosing a visit, marked as selected and carrying
 * the result of the view model's getAnalyticParams.
 */
package com.valvinex.visits.docs.add.flow

import com.valvinex.visits.analytics.VisitsAnalyticsEvents.MedicalCard.MedicalCardUploadDocumentVisitSelectEvent

internal suspend fun VisitsAddDocFlowViewModel.visitClickEvent(): MedicalCardUploadDocumentVisitSelectEvent {
    val params = getAnalyticParams()
    return MedicalCardUploadDocumentVisitSelectEvent(
        isVisitsSelected = true,
        eventParams = params
    )
}
