/*
 * Builds the delete-selection analytics event for a declined deletion, with applySelected false,
 * the document's name as documentId and its type as disease.
 */
package com.valvinex.visits.screens.details

import com.valvinex.visits.analytics.VisitsAnalyticsEvents
import com.valvinex.visits.screens.medcard.documents.DocumentData

internal suspend fun onNotConfirmDeleteClicked(data: DocumentData): VisitsAnalyticsEvents.MedicalCard.MedicalCardContextDeleteSelectEvent {
    return VisitsAnalyticsEvents.MedicalCard.MedicalCardContextDeleteSelectEvent(applySelected = false, documentId = data.name, disease = data.type)
}
