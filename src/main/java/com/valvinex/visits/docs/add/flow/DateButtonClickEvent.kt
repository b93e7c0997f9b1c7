/*
 * Builds the date-selection analytics event, carrying the view model's base analytics parameters.
 */
package com.valvinex.visits.docs.add.flow

import com.valvinex.visits.analytics.VisitsAnalyticsEvents

internal suspend fun VisitsAddDocFlowViewModel.dateButtonClickEvent() =
    VisitsAnalyticsEvents.MedicalCard.MedicalCardUploadDocumentDateSelectEvent(
        baseAnalyticsParams()
    )
