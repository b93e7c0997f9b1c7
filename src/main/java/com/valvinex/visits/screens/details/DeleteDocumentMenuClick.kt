/*
 * Builds the context-menu click event for deleting a document.
 */
package com.valvinex.visits.screens.details

import com.valvinex.visits.analytics.VisitsAnalyticsEvents.MedicalCard
import com.valvinex.visits.screens.medcard.documents.DocumentData

class DeleteDocumentMenuClick(
    private val title: String,
    private val data: DocumentData,
) {

    /**
     * The arguments are positional, so their order must match the event constructor: title first,
     * then action, document name and type.
     */
    suspend operator fun invoke() = MedicalCard.MedicalCardContextMenuClickEvent(
        title,
        MedicalCard.MedicalCardContextMenuClickEvent.ActionType.delete,
        data.name,
        data.type
    )
}
