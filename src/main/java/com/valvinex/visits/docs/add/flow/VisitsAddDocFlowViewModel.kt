/*
 * Runs a multi-step flow for adding a document to the medical card: pick a visit or skip, pick a
 * date when no visit was chosen, pick a document type, then upload the file and show success or an
 * error. Each inner screen class handles one step's clicks, writes into the shared state flows
 * held by the view model, and moves the flow through FlowNavigator. FlowNavigator keeps a stack of
 * steps and publishes the current one in stepState. It hands navigation actions to
 * navigationManager, starts the upload when UPLOADING is reached, and closes the flow 2000 ms
 * after SUCCESS. The upload creates the document once, then attaches the file and sets its status
 * to created, and keeps the created document so that a retry does not create it again.
 */
package com.valvinex.visits.docs.add.flow

import com.valvinex.ApiResult
import com.valvinex.analytics.EmptyParams
import com.valvinex.analytics.KmmBaseParams
import com.valvinex.analytics.NavSource
import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.managers.actions.ExitScreenActionTo
import com.valvinex.arch.managers.actions.NavigateUpAction
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.ActionDispatcher
import com.valvinex.base.extensions.firstNonNull
import com.valvinex.base.extensions.nullIfBlank
import com.valvinex.base.extensions.formatLocalDate
import com.valvinex.base.extensions.today
import com.valvinex.base.utils.addAllToState
import com.valvinex.base.utils.mapItems
import com.valvinex.data.utils.Paginator
import com.valvinex.visits.analytics.VisitsAnalyticsEvents
import com.valvinex.visits.data.DocumentsRepository
import com.valvinex.visits.docs.add.base.VisitsAddDocAction
import com.valvinex.visits.docs.add.flow.VisitsAddDocFlowStep.ERROR
import com.valvinex.visits.docs.add.flow.VisitsAddDocFlowStep.DATE
import com.valvinex.visits.docs.add.flow.VisitsAddDocFlowStep.LINK
import com.valvinex.visits.docs.add.flow.VisitsAddDocFlowStep.NAME
import com.valvinex.visits.docs.add.flow.VisitsAddDocFlowStep.NAME_POP_UP_VISITS
import com.valvinex.visits.docs.add.flow.VisitsAddDocFlowStep.SUCCESS
import com.valvinex.visits.docs.add.flow.VisitsAddDocFlowStep.TYPE
import com.valvinex.visits.docs.add.flow.VisitsAddDocFlowStep.UPLOADING
import com.valvinex.visits.domain.VisitNavigationTracker
import com.valvinex.visits.domain.models.VisitType
import com.valvinex.visits.network.models.CreateDocumentDataNetwork
import com.valvinex.visits.network.models.DocumentStatusNetwork
import com.valvinex.visits.network.models.DocumentTypeNetwork
import com.valvinex.visits.repository.VisitsRepository
import app.datetime.DateTimeProvider
import doctypes.DocTypeItem
import doctypes.DocTypeItemData
import doctypes.ItemData
import app.visits.models.VisitInHistory
import com.valvinex.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import app.visits.network.CreateDocumentRequestNetwork
import app.booking.slots.PriceInfo
import visithistory.VisitHistoryItem
import visithistory.VisitInHistoryItemData as VisitHistoryItemData
import visithistory.VisitHistoryItemMapper.mapToItemData
import java.util.Stack
import java.util.concurrent.CancellationException

/**
 * visitAddDocManager is used only to look up externalDocFlow; args supplies the file, the optional
 * preset visit uuid and type, and the optional handler id.
 */
internal class VisitsAddDocFlowViewModel(
    private val args: VisitsAddDocFlowFragmentArgs,
    private val showSurchargeInfo: VisitNavigationTracker,
    private val patientDocumentsRepository: DocumentsRepository,
    private val visitsRepository: VisitsRepository,
    private val dateTimeProvider: DateTimeProvider,
    visitAddDocManager: AddDocHandlerManagers,
) : BaseViewModel() {

    // The steps move in the flow's own graph, so VisitsAddDocFlowFragment carries these actions out.
    override val navigationManager: NavigationEventSource = ActionDispatcher()

    /**
     * The screens share the view model's state. TypesScreen starts loading as soon as it is
     * constructed, so document types are fetched while the user is still on earlier steps.
     */
    val rootScreen = RootScreen()
    val dateScreen = DateScreen()
    val continueScreen = ContinueScreen()
    val typesScreen = TypesScreen()
    val visitsScreen = VisitsScreen()
    val uploadingScreen = UploadingScreen()
    private val flowNavigator = FlowNavigator()

    /**
     * Null when args carries no handlerId; otherwise the peeked handler supplies extra analytics
     * parameters through getExternalAnalyticParams.
     */
    private val externalDocFlow: AddDocStep? = args.handlerId?.let { visitAddDocManager.handlers.peekHandler(it) as AddDocStep? }

    /**
     * Holds the chosen visit's uuid, or null when no visit is chosen, and is sent as visit_uuid;
     * ContinueScreen also uses null to decide whether the date step is needed.
     */
    val nameState = MutableStateFlow<String?>(args.visitUuid)
    /**
     * Its value slug is sent as visit_type_slug; skipping the visit resets it to
     * VisitType.Unknown.
     */
    private val visitTypeState = MutableStateFlow(args.visitType)
    /**
     * These two fields are only read by getAnalyticParams; clearing them on skip drops the visit
     * fields from later events.
     */
    private val visitDataState = MutableStateFlow<VisitHistoryItemData?>(null)
    private val visitPositionState = MutableStateFlow<Int?>(null)
    /**
     * Set by TypesScreen.onTypeSelected; createDocument throws if it is still null.
     */
    val docTypeUuidState = MutableStateFlow<String?>(null)
    val searchQueryState: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * A blank query such as "" or "   " shows the file name instead, the same fallback that
     * createDocument uses for the request name.
     */
    val searchQueryFlow: Flow<String> = searchQueryState
        .map { it.nullIfBlank() ?: args.fileData.fileName }
        .distinctUntilChanged()

    /**
     * Defaults to today; it is shown as dd.MM.yyyy but sent as yyyy-MM-dd.
     */
    val dateState = MutableStateFlow(LocalDate.today())

    val formattedDate: Flow<String> = dateState.map { it.formatLocalDate("dd.MM.yyyy") }
    /**
     * With extraBufferCapacity = 1, tryEmit does not suspend while a collector is present. A
     * collector that subscribes later, or re-subscribes, does not receive earlier actions.
     */
    val flowEvents = MutableSharedFlow<VisitsAddDocAction>(extraBufferCapacity = 1)
    /**
     * The stack itself cannot be observed, so this is only re-evaluated when stepState changes
     * value. After openVisitsPopUp the stack holds one step, so this is false.
     */
    val stepMapped: Flow<Boolean> = flowNavigator.stepState.map { flowNavigator.stack.size > 1 }
    /**
     * False only on SUCCESS, the step that closes by itself after the delay.
     */
    val stepFlow: Flow<Boolean> = flowNavigator.stepState.map { it != SUCCESS }

    /**
     * This must stay below the fields: start may call navigateTo at once, which needs
     * flowNavigator, navigationManager and uploadingScreen to be initialized already.
     */
    init {
        visitsScreen.start()
    }

    /**
     * On a StateFlow, first() returns the current value at once. When a visit was picked, its
     * fields are added to the external params; otherwise only the external params are returned.
     */
    suspend fun getAnalyticParams(): KmmBaseParams {
        val flowEventParams = getExternalAnalyticParams()
        val currentParams = visitDataState.first()?.let { visitData ->
            flowEventParams + VisitsAnalyticsEvents.MedicalCard.BaseVisitParams(
                visitData.visitUuid,
                visitPositionState.value,
                visitData.status,
                VisitsAnalyticsEvents.MedicalCard.VisitType.fromBoolean(visitData.isOnline),
                visitData.clinicTitle,
                visitData.documentsCount,
            )
        }
        return currentParams ?: flowEventParams
    }

    /**
     * Runs the external step each time it is called; a null result is replaced by EmptyParams as
     * well.
     */
    suspend fun getExternalAnalyticParams(): KmmBaseParams =
        // Если flow добавления независимый, то параметров нет
        if (externalDocFlow == null) EmptyParams else externalDocFlow.run() as KmmBaseParams? ?: EmptyParams

    /**
     * Always reports the press as handled; FlowNavigator.onBack decides whether to pop a step, ask
     * for confirmation or dismiss.
     */
    fun onBackPressed(): Boolean {
        flowNavigator.onBack()
        return true
    }

    fun onCancelUploadingClick() {
        logEvent { VisitsAnalyticsEvents.MedicalCard.MedicalCardUploadDocumentCancelClickEvent(getAnalyticParams()) }
    }

    fun onCancelUploadingConfirmed(title: String) {
        logEvent { VisitsAnalyticsEvents.MedicalCard.MedicalCardUploadDocumentCancelSelectEvent(title, true) }
        flowNavigator.closeFlow()
    }

    fun onCancelUploadingNotConfirmed(title: String) {
        logEvent { VisitsAnalyticsEvents.MedicalCard.MedicalCardUploadDocumentCancelSelectEvent(title, false) }
    }

    /**
     * Passed as a callback into every VisitHistoryItem built by VisitsScreen.
     */
    fun onShowSurchargeInfo(price: PriceInfo, surcharge: String) {
        showSurchargeInfo.trackNavigation(
            price,
            NavSource.med_card_upload_doc_visit,
            surcharge
        )
    }

    inner class ContinueScreen {
        fun onContinueClick() {
            // Without a visit the DATE step is shown. With a visit it is skipped, and dateState
            // keeps its current value, today unless changed.
            if (nameState.value == null) flowNavigator.navigateTo(DATE) else flowNavigator.navigateTo(TYPE)
        }
    }

    inner class DateScreen {
        fun onDateButtonClick() {
            logEvent { VisitsAnalyticsEvents.MedicalCard.MedicalCardUploadDocumentDateSelectEvent(getAnalyticParams()) }
            flowNavigator.navigateTo(TYPE)
        }
    }

    inner class VisitsScreen {
        /**
         * Stays null until the first page arrives, so isVisible and listenToPopUpVisits can tell
         * "not loaded yet" apart from "loaded but empty".
         */
        private val itemsState = MutableStateFlow<List<VisitInHistory>?>(null)
        private val paginator: Paginator = visitsRepository.getPaginator()
        private val loadingState = MutableStateFlow(false)
        val visitItems: Flow<List<VisitHistoryItem>> = itemsState.filterNotNull()
            .mapItems { visit ->
                VisitHistoryItem(
                    visit.mapToItemData(dateTimeProvider, dataSource, "medcard_visits_list"),
                    ::onShowSurchargeInfo
                )
            }
            .distinctUntilChanged()
        /**
         * The leading null makes the list start as hidden; it becomes visible only once a
         * non-empty mapped list arrives.
         */
        val isVisible: Flow<Boolean> = visitItems
            .onStart<List<VisitHistoryItem>?> { emit(null) }
            .map { !it.isNullOrEmpty() }
            .distinctUntilChanged()

        /**
         * With a preset visit the pop-up step opens at once; otherwise the first page loads, and
         * the pop-up opens only if that page turns out empty.
         */
        fun start() {
            if (args.visitUuid == null) {
                loadHistoryFirstPage()
                listenToPopUpVisits()
            } else {
                openVisitsPopUp()
            }
        }

        private fun loadHistoryFirstPage() {
            loadingState.value = true
            doIt(
                { paginator.getFirstPage() },
                {
                    itemsState.addAllToState(it.data.filterIsInstance<VisitInHistory>())
                    loadingState.value = false
                },
                { _, _, _ ->
                    loadingState.value = false
                    true
                },
                onApiError = { itemsState.value = emptyList() },
            )
        }

        private fun listenToPopUpVisits() {
            viewModelScope.launch {
                // Waits only for the first non-null list, so pages loaded later never reopen the
                // pop-up.
                if (itemsState.filterNotNull().first().isEmpty()) openVisitsPopUp()
            }
        }

        private fun loadHistoryMore() {
            doIt(
                { paginator.getNextPage()!! },
                { itemsState.addAllToState(it.data.filterIsInstance<VisitInHistory>()) },
                { _, _, _ -> true },
            )
        }

        private fun openVisitsPopUp() {
            // Clearing also drops the initial LINK step, so once the pop-up is pushed the stack
            // holds one step, and back emits Dismiss instead of popping.
            flowNavigator.stack.clear()         //если при загрузке всплывает попап с визитами, то шеврон не возвращает назад
            flowNavigator.navigateTo(NAME_POP_UP_VISITS)
        }

        /**
         * The state is written before logEvent, so getAnalyticParams already includes the clicked
         * visit and its position.
         */
        fun onVisitClick(visitData: VisitHistoryItemData, position: Int) {
            visitDataState.value = visitData
            visitPositionState.value = position
            logEvent { VisitsAnalyticsEvents.MedicalCard.MedicalCardUploadDocumentVisitSelectEvent(true, kmmBaseParams = getAnalyticParams()) }
            nameState.value = visitData.visitUuid
            visitTypeState.value = visitData.visitType
            flowNavigator.navigateTo(NAME)
        }

        /**
         * The state is cleared before logging, so the skip event carries only the external params.
         * The date step follows later because nameState is now null.
         */
        fun onVisitsButtonSkipClick() {
            visitDataState.value = null
            visitPositionState.value = null
            logEvent { VisitsAnalyticsEvents.MedicalCard.MedicalCardUploadDocumentVisitSelectEvent(false, kmmBaseParams = getAnalyticParams()) }
            nameState.value = null
            visitTypeState.value = VisitType.Unknown
            flowNavigator.navigateTo(NAME)
        }

        fun onLoadMore() {
            visitsScreen.loadHistoryMore()
        }
    }

    inner class TypesScreen {

        /**
         * Null means not loaded; typeItems emits nothing until a list is set.
         */
        private val typesState = MutableStateFlow<List<DocumentTypeNetwork>?>(null)
        private val loadingState = MutableStateFlow(false)

        val typeItems: Flow<List<DocTypeItem>> = typesState.filterNotNull()
            .map { types -> types.map { toItemData(it) } }
            .distinctUntilChanged()

        val errorState = MutableStateFlow<ApiResult.Error?>(null)

        init {
            load()
        }

        private fun toItemData(item: DocumentTypeNetwork): DocTypeItem =
            DocTypeItem(DocTypeItemData(item.uuid, item.name))

        private fun load() {
            loadingState.value = true
            doIt(
                { patientDocumentsRepository.getTypesPaginator().getAll() },
                {
                    loadingState.value = false
                    typesState.addAllToState(it.data.filterIsInstance<DocumentTypeNetwork>())
                },
                errorFlow = errorState,
                onApiError = {
                    loadingState.value = false
                    typesState.value = emptyList()
                },
            )
        }

        private fun reload() {
            // Resetting to null returns the list to its not-loaded state before load appends the
            // fresh types.
            typesState.value = null
            load()
        }

        fun onTypesRetry() {
            typesScreen.reload()
        }

        fun onTypeSelected(item: ItemData) {
            // item.id is the type uuid put there by toItemData. Navigating to UPLOADING starts the
            // upload immediately.
            docTypeUuidState.value = item.id
            flowNavigator.navigateTo(UPLOADING)
        }
    }

    /**
     * Carries the message the ERROR step shows through uploadState.
     */
    private class UploadDocumentException(cause: Throwable, val errorMessage: String?) : RuntimeException(cause)

    inner class UploadingScreen {
        /**
         * Set as soon as a document is created, before the attach and status requests. If either
         * request fails, the next upload reuses this document instead of creating a second one.
         */
        private var attachment: CreateDocumentDataNetwork? = null
        val uploadState = MutableStateFlow<String?>(null)

        /**
         * Any failed request ends the try block early, so SUCCESS is reached only when every
         * request succeeded. An UploadDocumentException stores its message and moves to ERROR. A
         * rethrown CancellationException is not caught here.
         */
        fun upload() {
            viewModelScope.launch {
                uploadState.value = null
                try {
                    val createdDocument = attachment
                    if (createdDocument != null) {
                        addAttachment(createdDocument)
                    } else {
                        // Сделать 1 запрос на создание нового doc
                        processResult(createDocument()) { createDocData -> addAttachment(createDocData) }
                    }
                    flowNavigator.navigateTo(SUCCESS)
                } catch (e: UploadDocumentException) {
                    uploadState.value = e.errorMessage
                    flowNavigator.navigateTo(ERROR)
                }
            }
        }

        private suspend fun createDocument(): ApiResult<CreateDocumentDataNetwork> {
            val visitDocTypeNetwork =
                docTypeUuidState.value ?: error("Not found docTypeUuid")
            val request =
                CreateDocumentRequestNetwork(
                    name = searchQueryState.value.nullIfBlank() ?: args.fileData.fileName,
                    date = dateState.value.formatLocalDate("yyyy-MM-dd"),
                    document_type_uuid = visitDocTypeNetwork,
                    visit_uuid = nameState.value,
                    visit_type_slug = visitTypeState.value.value,
                )
            return patientDocumentsRepository.create(request)
        }

        private suspend fun addAttachment(data: CreateDocumentDataNetwork) {
            attachment = data

            // Сделать 1 запрос, чтобы прикрепить к документу наш файл
            processResult(patientDocumentsRepository.addAttachment(data, args.fileData))

            // Сделать 1 запрос, чтобы изменить статус на 'created'
            processResult(
                patientDocumentsRepository.updateStatus(
                    data,
                    DocumentStatusNetwork.created
                )
            )
        }

        // Rethrows cancellation as is, other failures are wrapped with a readable message
        private suspend fun <T> processResult(result: ApiResult<T>, onSuccess: suspend (T) -> Unit = {}) {
            // The message comes from the first entry in errors, falling back to result.message.
            // When both are blank, errorMessage is null.
            when (result) {
                is ApiResult.Error -> {
                    // When there is no exception, one is built from the message so that the
                    // wrapper always has a cause.
                    val throwable = result.exception ?: RuntimeException(result.message)
                    throw throwable as? CancellationException
                        ?: UploadDocumentException(
                            throwable,
                            result.errors.firstOrNull()?.message?.nullIfBlank() ?: result.message.nullIfBlank(),
                        )
                }

                is ApiResult.Success -> onSuccess(result.data)
            }
        }

        fun onUploadingBackClick() {
            flowNavigator.closeFlow()
        }

        /**
         * Retry goes through onBack, whose ERROR branch goes back to UPLOADING and starts the
         * upload again.
         */
        fun onUploadingErrorRetryClick(title: String) {
            logEvent { VisitsAnalyticsEvents.MedicalCard.MedicalCardUploadDocumentFailSelectEvent(title, true) }
            flowNavigator.onBack()
        }

        fun onUploadingErrorCancelClick(title: String) {
            logEvent { VisitsAnalyticsEvents.MedicalCard.MedicalCardUploadDocumentFailSelectEvent(title, false) }
            flowNavigator.closeFlow()
        }
    }

    inner class RootScreen {

        /**
         * Unlike FlowNavigator.onBack this never pops a step: during upload it asks for
         * confirmation, on success it closes, and elsewhere it asks whether to dismiss.
         */
        fun onBackClick() {
            val step = flowNavigator.stepState.value
            when (step) {
                UPLOADING -> flowEvents.tryEmit(VisitsAddDocAction.Confirm)
                SUCCESS -> flowNavigator.closeFlow()
                else -> flowEvents.tryEmit(VisitsAddDocAction.Dismiss)
            }
        }

        fun onCloseFlowDialogConfirmed(title: String) {
            logEvent { VisitsAnalyticsEvents.MedicalCard.MedicalCardUploadDocumentCloseModalSelectEvent(title, true) }
            flowNavigator.closeFlow()
        }

        fun onCloseFlowDialogNotConfirmed(title: String) {
            logEvent { VisitsAnalyticsEvents.MedicalCard.MedicalCardUploadDocumentCloseModalSelectEvent(title, false) }
        }

        fun onCloseFlowDialogShown() {
            logEvent { VisitsAnalyticsEvents.MedicalCard.MedicalCardUploadDocumentCloseModalShownEvent }
        }
    }

    inner class FlowNavigator {
        /**
         * The setter is private but the contents are not: VisitsScreen clears this stack directly.
         */
        var stack: Stack<VisitsAddDocFlowStep> = Stack<VisitsAddDocFlowStep>()
            private set

        val stepState = MutableStateFlow(LINK)

        /**
         * The stack starts with LINK, matching stepState, so stack size and stepState stay in step
         * from the first navigation on.
         */
        init {
            stack.push(stepState.value)
        }

        /**
         * Each call pushes, even when the same step is already on top; stepState and the step's
         * own navigateAction follow.
         */
        fun navigateTo(newStep: VisitsAddDocFlowStep) {
            stack.push(newStep)
            stepState.value = newStep
            navigationManager.subscribe(newStep.navigateAction)

            when (newStep) {
                SUCCESS -> closeWithDelay()
                UPLOADING -> uploadingScreen.upload()
                else -> Unit
            }
        }

        fun onBack() {

            // The step-specific branches come first, so UPLOADING, SUCCESS and ERROR are handled
            // before the stack-size checks.
            when {
                stepState.value == UPLOADING -> flowEvents.tryEmit(VisitsAddDocAction.Confirm)
                stepState.value == SUCCESS -> closeFlow()
                stepState.value == ERROR -> {
                    // Example: the stack holds NAME, TYPE, UPLOADING, ERROR. The loop pops ERROR
                    // and then UPLOADING, sending one NavigateUpAction per pop, and stops with
                    // TYPE on top. If there is no TYPE, it empties the stack.
                    while (stack.isNotEmpty() && stack.peek() != TYPE) {
                        stepState.value = stack.pop()
                        navigationManager.subscribe(NavigateUpAction())
                    }
                    // The last popped step is pushed back, so it is on top again; when that step
                    // is UPLOADING, the upload restarts.
                    stack.push(stepState.value)
                    if (stepState.value == UPLOADING) uploadingScreen.upload()
                }

                // With nothing below the current step there is nothing to pop, so the user is
                // asked whether to leave the flow.
                stack.size == 0 || stack.size == 1 -> flowEvents.tryEmit(VisitsAddDocAction.Dismiss)
                else -> {
                    // Pops the current step and shows the one below it; landing on UPLOADING
                    // starts the upload again.
                    stack.pop()
                    val lastDestination = stack.peek()
                    stepState.value = lastDestination
                    navigationManager.subscribe(NavigateUpAction())
                    if (lastDestination == UPLOADING) uploadingScreen.upload()
                }
            }
        }

        private fun closeWithDelay() {
            // Runs in viewModelScope, so if the view model is cleared within the 2000 ms the close
            // never fires.
            viewModelScope.launch(Dispatchers.Main) {
                delay(2000)
                closeFlow()
            }
        }

        fun closeFlow() {
            // Every way out of the flow (cancel, confirm, error cancel, success) goes through this
            // one action on the flow's destination.
            navigationManager.subscribe(ExitScreenActionTo(R.id.visits_doc_add_flow, true))
        }
    }

    companion object
}
