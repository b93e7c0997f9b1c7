/*
 * Builds the analytics event for a document upload cancel that was not confirmed, with the given
 * title as the anchor.
 */
package com.valvinex.visits.docs.add.flow

import com.valvinex.visits.analytics.VisitsAnalyticsEvents.MedicalCard.MedicalCardUploadDocumentCancelSelectEvent

internal fun cancelUploadingNotConfirmedEvent(title: String): MedicalCardUploadDocumentCancelSelectEvent {
    return MedicalCardUploadDocumentCancelSelectEvent(
        anchor = title,
        isConfirmed = false,
    )
}
