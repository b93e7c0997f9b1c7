/*
 * Builds the confirmed-delete event for a document from its name and type alone, without reading
 * any visit parameters.
 */
package com.valvinex.visits.screens.details

import com.valvinex.visits.analytics.VisitsAnalyticsEvents.MedicalCard
import com.valvinex.visits.screens.medcard.documents.DocumentData

class ConfirmDeleteSelectEvent(private val data: DocumentData) {
    suspend operator fun invoke() = MedicalCard.MedicalCardContextDeleteSelectEvent(
        isConfirmed = true,
        cardName = data.name,
        docType = data.type
    )
}
