/*
 * Builds the same close-dialog selection event as the confirmed case, but passes false as its
 * flag.
 */
package com.valvinex.visits.docs.add.flow

import com.valvinex.visits.analytics.VisitsAnalyticsEvents

internal fun notConfirmedCloseEvent(title: String) =
    VisitsAnalyticsEvents.MedicalCard.MedicalCardUploadDocumentCloseModalSelectEvent(
        title,
        false
    )
