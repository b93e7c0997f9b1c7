/*
 * Builds the analytics event for choosing an attach method, pairing the pressed button's text and
 * the chosen method with parameters read from the view model.
 */
package com.valvinex.visits.screens.details

import com.valvinex.arch.managers.navigator.AttachFileHandler.AttachMethod
import com.valvinex.visits.analytics.VisitsAnalyticsEvents.MedicalCard

class AttachMethodSelectedUpload(
  private val buttonText: String,
  private val attachMethod: AttachMethod,
  private val model: VisitDetailsViewModel,
) {
    suspend operator fun invoke() = MedicalCard.MedicalCardUploadDocumentMethodSelectEvent(
      buttonText = buttonText,
      attachMethod = attachMethod,
      params = model.visitParams(),
    )
}
