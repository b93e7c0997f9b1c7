/*
 * Keeps the editable name for one document and submits the rename. nameFlow starts with the
 * current name. isNotBlankFlow maps it to a flag that drives the save button. On save, an
 * analytics event records the old name, the new name and the type. The repository rename then runs
 * with a loader.
 */
package com.valvinex.visits.screens.medcard.documents

import com.valvinex.arch.BaseViewModel
import com.valvinex.visits.analytics.VisitsAnalyticsEvents
import com.valvinex.visits.data.DocumentsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class RenameDocumentViewModel(
        private val documentUuid: String,
        private val documentUrl: String,
    private val originDocumentName: String,
    private val documentType: String,
    private val documentsRepository: DocumentsRepository
) : BaseViewModel() {
    val nameFlow = MutableStateFlow(originDocumentName)
    val isNotBlankFlow = nameFlow.map { it.isNotBlank() }

    fun onSaveButtonClick() {
        // For a StateFlow, first() returns the current value right away, so the event records the
        // name as typed when save is pressed.
        logEvent { VisitsAnalyticsEvents.MedicalCard.MedicalCardContextMenuRenameSubmitEvent(originDocumentName, nameFlow.first(), documentType) }
        // The second block passed to doIt closes this dialog.
        doIt({ documentsRepository.renameDocument(documentUuid, documentUrl, nameFlow.value) }, { dismissDialog() }, withLoader = true)
    }
}
