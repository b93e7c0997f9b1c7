/*
 * Builds the upload-failure select analytics event for a given title, with the second argument
 * fixed to true.
 */
package com.valvinex.visits.docs.add.flow

import com.valvinex.visits.analytics.VisitsAnalyticsEvents

internal class UploadingErrorRetryClickEvent(
    private val title: String
) {

    operator fun invoke(): VisitsAnalyticsEvents.MedicalCard.MedicalCardUploadDocumentFailSelectEvent {
        // The third constructor argument keeps its default value
        return VisitsAnalyticsEvents.MedicalCard.MedicalCardUploadDocumentFailSelectEvent(
            title,
            true
        )
    }
}
