/*
 * Builds the analytics event for a document upload cancel that the user confirmed, with the given
 * title as the anchor.
 */
package com.valvinex.visits.docs.add.flow

import com.valvinex.visits.analytics.VisitsAnalyticsEvents.MedicalCard.MedicalCardUploadDocumentCancelSelectEvent

internal fun cancelUploadingConfirmedEvent(title: String): MedicalCardUploadDocumentCancelSelectEvent {
    return MedicalCardUploadDocumentCancelSelectEvent(
        anchor = title,
        isConfirmed = true,
    )
}
