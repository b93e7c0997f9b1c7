/*
 * Builds the upload-failure selection analytics event for a title, with its flag set to false.
 */
package com.valvinex.visits.docs.add.flow

import com.valvinex.visits.analytics.VisitsAnalyticsEvents

internal fun uploadingErrorCancelEvent(title: String) =
    VisitsAnalyticsEvents.MedicalCard.MedicalCardUploadDocumentFailSelectEvent(
        title,
        false
    )
