/*
 * Builds the document upload submit event from a clicked document item.
 */
package com.valvinex.visits.screens.details

import adapter.BindingItem
import com.valvinex.visits.analytics.VisitsAnalyticsEvents.MedicalCard
import app.visits.items.DocumentItem

class DocumentItemUploadSubmit(private val item: BindingItem, private val model: VisitDetailsViewModel) {
    /**
     * Throws unless item is a DocumentItem, so callers must check the type first.
     */
    suspend operator fun invoke() = with((item as DocumentItem).item) {
        MedicalCard.MedicalCardUploadDocumentSubmitEvent(
            name = this.name,
            extension = this.url?.substringBefore('?')?.substringAfterLast('/')?.substringAfterLast('.', ""),
            type = this.type?.toGreek(),
            params = model.visitParams(),
        )
    }
}
