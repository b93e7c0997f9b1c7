/*
 * Builds the event recording that a document's context menu was shown, using only the document's
 * name and type.
 */
package com.valvinex.visits.screens.details

import com.valvinex.visits.analytics.VisitsAnalyticsEvents.MedicalCard
import com.valvinex.visits.screens.medcard.documents.DocumentData

class DocumentContextMenuShown(private val doc: DocumentData) {
    suspend operator fun invoke() = MedicalCard.MedicalCardContextMenuShownEvent(doc.name, doc.type)
}
