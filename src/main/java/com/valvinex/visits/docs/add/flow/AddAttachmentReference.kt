/*
 * Adapts the uploading screen's attachment call into an invokable object, usable as a function
 * reference.
 */
package com.valvinex.visits.docs.add.flow

import com.valvinex.visits.network.models.CreateDocumentDataNetwork

internal class AddAttachmentReference(
    private val screen: VisitsAddDocFlowViewModel.UploadingScreen
) {

    suspend operator fun invoke(document: CreateDocumentDataNetwork) =
        screen.addAttachment(document)
}
