/*
 * Drives the medical card screen: it tracks whether visits or documents are shown, logs analytics
 * for user actions and starts document upload. On creation it registers two handlers scoped to
 * viewModelScope. The first is an attach-file handler that opens the add-document screen under
 * addDocumentTag. The second is an add-document step, under that same tag, that supplies analytics
 * parameters. The add-document click shows the attach dialog under attachFileTag, so a chosen file
 * passes from the attach dialog to the add-document screen and then to the registered step.
 * Analytics parameters depend on the current view type.
 */
package com.valvinex.visits.screens.medcard

import com.valvinex.analytics.NavSource
import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.managers.navigator.AttachFileHandler
import com.valvinex.arch.managers.navigator.FileData
import com.valvinex.arch.managers.navigator.MedCardTab
import com.valvinex.visits.analytics.VisitsAnalyticsEvents
import com.valvinex.visits.docs.add.flow.AddDocHandlerProvider
import com.valvinex.visits.docs.add.flow.AddDocStep
import com.valvinex.visits.managers.Countable
import com.valvinex.visits.managers.Measurable
import com.valvinex.visits.managers.VisitsMutableHandlers
import documents.DocumentsNavigator
import kotlinx.coroutines.flow.MutableStateFlow

internal class MedicalCardViewModel(
    private val aboutHandler: MedicalCardAboutHandler,
    private val medicalCardManager: VisitsMutableHandlers,
    private val documentsNavigator: DocumentsNavigator,
    visitAddDocManager: AddDocHandlerProvider
) : BaseViewModel() {

    enum class ViewType {
        VISITS, DOCUMENTS
    }

    private val viewTypeState = MutableStateFlow(ViewType.VISITS)
    val viewTypeFlow: MutableStateFlow<ViewType>
        get() = viewTypeState

    init {
        navigationState.bottomSheetHandler.register(attachFileTag, object : AttachFileHandler {
            override fun onAttachMethodSelected(attachMethod: AttachFileHandler.AttachMethod, buttonText: String) {
                // Selecting a method is only logged here; nothing opens until a file is attached.
                logEvent {
                    VisitsAnalyticsEvents.MedicalCard.MedicalCardUploadDocumentMethodSelectEvent(
                        buttonText,
                        attachMethod,
                        buildAnalyticsParams()
                    )
                }
            }

            override fun onFileAttached(fileData: FileData, attachMethod: AttachFileHandler.AttachMethod) {
                documentsNavigator.openAddDocument(fileData, addDocumentTag)
            }
        }, viewModelScope)

        // The step's result is the current view params plus a med_card source param, computed each
        // time run is called rather than at registration.
        visitAddDocManager.getHandlers().register(addDocumentTag, object : AddDocStep {
            override suspend fun run() = buildAnalyticsParams() +
                VisitsAnalyticsEvents.MedicalCard.SourceParams(NavSource.med_card)
        }, viewModelScope)
    }

    fun onAboutClick() {
        logEvent { VisitsAnalyticsEvents.MedicalCard.VisitInfoClickEvent(buildAnalyticsParams()) }
        aboutHandler.showAboutDialog()
    }

    fun onAddDocumentClick() {
        logEvent { VisitsAnalyticsEvents.MedicalCard.MedicalCardUploadDocumentClickEvent(buildAnalyticsParams()) }
        navigationState.showAttachFileDialog(attachFileTag)
    }

    /**
     * The tab is mapped to a view type; any other tab leaves the current value in place, so the
     * default CURRENT keeps VISITS on a fresh model.
     */
    fun applyArgs(args: MedicalCardFragmentArgs) {
        val value = when (args.tab) {
            MedCardTab.VISITS -> ViewType.VISITS
            MedCardTab.DOCS -> ViewType.DOCUMENTS
            else -> null
        }
        if (value != null) {
            viewTypeState.value = value
        }
    }

    /**
     * When a handler is missing, its fields are null except scale, which falls back to 0F; with no
     * Measurable handler the result is Visits(null, null, 0F).
     */
    private fun buildAnalyticsParams() = when (viewTypeFlow.value) {
        ViewType.VISITS -> {
            val handler = medicalCardManager.getHandlers().peekHandler(Measurable.tag) as Measurable?
            VisitsAnalyticsEvents.MedicalCard.MedicalCardParams.Visits(
                handler?.getPriority(),
                handler?.isReady,
                handler?.getScale() ?: 0F
            )
        }
        ViewType.DOCUMENTS -> {
            val handler = medicalCardManager.getDebtHandlers().peekHandler(Countable.tag) as Countable?
            VisitsAnalyticsEvents.MedicalCard.MedicalCardParams.Docs(
                handler?.count()
            )
        }
    }

    companion object {
        // Keys under which the attach-file and add-document handlers are registered.
        private val attachFileTag =
            "${MedicalCardViewModel::class.qualifiedName ?: MedicalCardViewModel::class.java.name}.attachFile"
        val addDocumentTag =
            "${MedicalCardViewModel::class.qualifiedName ?: MedicalCardViewModel::class.java.name}.addDocument"
    }
}
