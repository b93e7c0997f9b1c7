/*
 * Builds the visit selection analytics event for skipping the visit choice, with isVisitsSelected
 * false and the parameters from the view model's getSkipAnalyticParams.
 */
package com.valvinex.visits.docs.add.flow

import com.valvinex.visits.analytics.VisitsAnalyticsEvents.MedicalCard.MedicalCardUploadDocumentVisitSelectEvent

internal suspend fun VisitsAddDocFlowViewModel.skipVisitsEvent(): MedicalCardUploadDocumentVisitSelectEvent {
    val params = getSkipAnalyticParams()
    return MedicalCardUploadDocumentVisitSelectEvent(
        isVisitsSelected = false,
        eventParams = params
    )
}
