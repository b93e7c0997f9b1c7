/*
 * Supplies the analytics event logged when the upload close dialog is shown.
 */
package com.valvinex.visits.docs.add.flow

import com.valvinex.visits.analytics.VisitsAnalyticsEvents

internal fun closeDialogShownEvent() = VisitsAnalyticsEvents.MedicalCard.MedicalCardUploadDocumentCloseModalShownEvent
