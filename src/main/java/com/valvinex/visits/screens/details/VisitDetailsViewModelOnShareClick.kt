/*
 * Builds the context-menu click analytics event for the share action. It fills the title,
 * documentId and disease fields just as onRenameClick does.
 */
package com.valvinex.visits.screens.details

import com.valvinex.visits.analytics.VisitsAnalyticsEvents
import com.valvinex.visits.screens.medcard.documents.DocumentData

internal suspend fun onShareClick(title: String, data: DocumentData): VisitsAnalyticsEvents.MedicalCard.MedicalCardContextMenuClickEvent {
    return VisitsAnalyticsEvents.MedicalCard.MedicalCardContextMenuClickEvent(title, actionType = VisitsAnalyticsEvents.MedicalCard.MedicalCardContextMenuClickEvent.ActionType.share, documentId = data.name, disease = data.type)
}
