/*
 * Builds the close-dialog selection analytics event for a title, passing true as its flag.
 */
package com.valvinex.visits.docs.add.flow

import com.valvinex.visits.analytics.VisitsAnalyticsEvents

internal fun confirmedCloseEvent(title: String) =
    VisitsAnalyticsEvents.MedicalCard.MedicalCardUploadDocumentCloseModalSelectEvent(
        title,
        true
    )
