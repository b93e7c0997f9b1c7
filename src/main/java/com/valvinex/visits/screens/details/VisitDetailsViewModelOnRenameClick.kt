/*
 * Builds the context-menu click analytics event for the rename action. It passes the title through
 * and uses the document's name as documentId and its type as disease.
 */
package com.valvinex.visits.screens.details

import com.valvinex.visits.analytics.VisitsAnalyticsEvents
import com.valvinex.visits.screens.medcard.documents.DocumentData

internal suspend fun onRenameClick(title: String, data: DocumentData): VisitsAnalyticsEvents.MedicalCard.MedicalCardContextMenuClickEvent {
    return VisitsAnalyticsEvents.MedicalCard.MedicalCardContextMenuClickEvent(title, actionType = VisitsAnalyticsEvents.MedicalCard.MedicalCardContextMenuClickEvent.ActionType.rename, documentId = data.name, disease = data.type)
}
