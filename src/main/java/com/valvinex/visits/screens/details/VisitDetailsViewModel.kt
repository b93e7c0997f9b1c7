package com.valvinex.visits.screens.details

import com.valvinex.analytics.NavSource
import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.managers.navigator.AttachFileHandler
import com.valvinex.arch.managers.navigator.CalendarEvent
import com.valvinex.arch.managers.navigator.DialogResultHandler
import com.valvinex.arch.managers.navigator.ExternalNavigator
import com.valvinex.arch.managers.navigator.FileData
import com.valvinex.arch.managers.navigator.YesNoHandler
import com.valvinex.base.extensions.collectOneTimeEvent
import com.valvinex.base.extensions.formatDate
import com.valvinex.base.extensions.nullIfBlank
import com.valvinex.base.extensions.plusAmount
import com.valvinex.base.extensions.toLocalDate
import com.valvinex.base.utils.collect
import com.valvinex.patients.domain.models.FamilyPerson
import com.valvinex.utils.extensions.formatCurrency
import com.valvinex.visits.analytics.VisitsAnalyticsEvents
import com.valvinex.visits.analytics.VisitsAnalyticsEvents.MedicalCard.MedicalCardVisitActionClickEvent
import com.valvinex.visits.data.DocumentsRepository
import com.valvinex.visits.docs.add.flow.AddDocHandlerProvider
import com.valvinex.visits.docs.add.flow.VisitParamsSource
import com.valvinex.visits.domain.VisitNavigationTracker
import com.valvinex.visits.domain.models.VisitHistoryStatus
import com.valvinex.visits.domain.models.VisitType
import com.valvinex.visits.network.models.DocumentNetwork
import com.valvinex.visits.repository.VisitsRepository
import com.valvinex.visits.screens.medcard.MedicalCardViewModel
import com.valvinex.visits.screens.medcard.documents.DocumentData
import app.home.items.CellTitleDetailData
import app.home.items.CellTitleItem
import app.home.items.EmptyItem
import app.home.items.TextItem
import app.datetime.DateTimeProvider
import docnavigation.DocumentsNavigator
import formatters.VisitDoctorNameFormatter
import franchises.buildFranchiseInfo
import app.maps.network.PointNetwork
import immutables.toImmutableList
import insurance.InsuredName
import kotlin.math.ceil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import listitems.BaseItem
import timeunits.DateTimeUnit
import app.visits.models.GuarantLetterInVisit
import app.visits.models.RegistryRecordSection
import app.visits.models.VisitInHistoryDetails
import app.visits.items.FranchiseItem
import app.visits.items.RegistryRecordItemData
import app.visits.items.ServiceItem
import visitsmodule.DocumentDestinations
import visitsmodule.R

class VisitDetailsViewModel(
    private val args: VisitDetailsFragmentArgs,
    private val showSurchargeInfo: VisitNavigationTracker,
    private val visitsRepository: VisitsRepository,
    private val documentsRepository: DocumentsRepository,
    visitAddDocManager: AddDocHandlerProvider,
    private val dateTimeProvider: DateTimeProvider,
    private val visitDoctorNameFormatter: VisitDoctorNameFormatter,
    private val fileNavigator: ExternalNavigator,
    private val documentsNavigator: DocumentsNavigator,
) : BaseViewModel() {

    companion object {
        /**
         * qualifiedName is null for local or anonymous classes, so the Java name is the fallback.
         * Each key gets its own suffix so results from different dialogs don't mix.
         */
        private val cancelVisitRequestKey =
            "${VisitDetailsViewModel::class.qualifiedName ?: VisitDetailsViewModel::class.java.name}.cancelVisit"
        private val confirmPaidCancelRequestKey =
            "${VisitDetailsViewModel::class.qualifiedName ?: VisitDetailsViewModel::class.java.name}.confirmPaidCancel"
        private val attachFileRequestKey =
            "${VisitDetailsViewModel::class.qualifiedName ?: VisitDetailsViewModel::class.java.name}.attachFile"
        /**
         * Public so the add-document screen can send its result back under this key.
         */
        val addDocumentRequestKey =
            "${VisitDetailsViewModel::class.qualifiedName ?: VisitDetailsViewModel::class.java.name}.addDocument"
    }

    /**
     * Documents are kept apart from visitState so renames and deletes can patch this list locally;
     * every successful getData overwrites it with the server list.
     */
    private val visitsState = MutableStateFlow<List<DocumentNetwork>>(emptyList())
    val visitState = MutableStateFlow<VisitInHistoryDetails?>(null)

    /**
     * Shared eagerly with a replay of 1, so a collector that subscribes late still gets the latest
     * UI data. The initial null is skipped, so nothing is emitted before the first load.
     */
    val events3 = visitState
        .mapNotNull { it?.mapToUi() }
        .shareIn(
            viewModelScope,
            SharingStarted.Eagerly,
            1
        )

    /**
     * filterNotNull keeps these flows silent until the first visit is loaded.
     */
    val headerFlow = visitState.filterNotNull().map { it.status }
    val servicesFlow = visitState.filterNotNull().map { buildServiceItems(it.sections) }
    val complaintsFlow = visitState.filterNotNull().map { buildComplaintItems(it.sections) }
    /**
     * Both flows mirror the same documents list.
     */
    val documentsFlow = visitsState.map { it }
    val itemsFlow = visitsState.map { it }

    init {
        navigationState.yesNoResults.register(cancelVisitRequestKey, object : YesNoHandler {
            override val onYesSelected: (Any?) -> Unit = {
                doItMap { VisitsAnalyticsEvents.MedicalCard.CancelVisitAnswerEvent(true, visitParams()) }
                performCancelVisit()
            }

            override val onNoSelected: (Any?) -> Unit = {
                doItMap { VisitsAnalyticsEvents.MedicalCard.CancelVisitAnswerEvent(false, visitParams()) }
            }
        }, viewModelScope)

        // In this dialog the onCancel branch cancels the visit and onOk only logs the answer.
        navigationState.confirmResults.register(confirmPaidCancelRequestKey, object : DialogResultHandler {
            override fun onCancel(value: Any?) {
                doItMap { VisitsAnalyticsEvents.MedicalCard.PaidCancelAnswerEvent(true, visitParams()) }
                performCancelVisit()
            }

            override fun onOk(value: Any?) {
                doItMap { VisitsAnalyticsEvents.MedicalCard.PaidCancelAnswerEvent(false, visitParams()) }
            }
        }, viewModelScope)

        navigationState.attachFileResults.register(attachFileRequestKey, object : AttachFileHandler {
            override fun onAttachMethodSelected(attachMethod: AttachFileHandler.AttachMethod, buttonText: String) {
                doItMap {
                    VisitsAnalyticsEvents.MedicalCard.AttachMethodSelectEvent(buttonText, attachMethod, visitParams())
                }
            }

            override fun onFileSelected(fileData: FileData, attachMethod: AttachFileHandler.AttachMethod) {
                // Before the visit loads, the uuid is null and the type falls back to Unknown.
                documentsNavigator.openAddDocument(
                    fileData,
                    addDocumentRequestKey,
                    visitState.value?.uuid,
                    visitState.value?.type ?: VisitType.Unknown
                )
            }
        }, viewModelScope)

        visitAddDocManager.handlers.register(MedicalCardViewModel.addDocumentRequestKey, object : VisitParamsSource {
            override suspend fun getParams(): VisitsAnalyticsEvents.MedicalCard.VisitParams = visitParams()
        }, viewModelScope)

        getData()
        // A rename changes only the matching document's name in the local list; all other entries
        // and visitState.documents stay as they are.
        documentsRepository.observeDocuments().collectOneTimeEvent(viewModelScope) { doc ->
            visitsState.value = visitsState.value.map { p ->
                if (p.uuid == doc.uuid) p.copy(name = doc.newName)
                else p
            }
        }

        // Any document update reloads the whole visit, replacing both visitState and the documents
        // list.
        documentsRepository.observeDocumentUpdates().collect(viewModelScope) {
            getData()
        }
    }

    fun onDeleteDocumentClick(title: String, data: DocumentData) {
        doItMap { VisitsAnalyticsEvents.MedicalCard.DocumentDeleteClickEvent(title, data) }
    }

    fun onConfirmDeleteClicked(data: DocumentData) {
        doItMap { VisitsAnalyticsEvents.MedicalCard.DocumentDeleteConfirmEvent(data) }
        doItSuspend(
            request = { documentsRepository.deleteDocument(data.uuid, data.visitUuid) },
            loading = true,
            onResult = {
                visitsState.value = visitsState.value.filter { it.uuid != data.uuid }
            },
        )
    }

    fun onNotConfirmDeleteClicked(data: DocumentData) {
        doItMap { VisitsAnalyticsEvents.MedicalCard.DocumentDeleteCancelEvent(data) }
    }

    fun onRenameClick(title: String, data: DocumentData) {
        doItMap { VisitsAnalyticsEvents.MedicalCard.DocumentRenameClickEvent(title, data) }
        navigate(
            DocumentDestinations.actionRenameDocument(data.uuid, data.visitUuid, data.title, data.fileType)
        )
    }

    fun onAddDocumentClick() {
        doItMap {
            MedicalCardVisitActionClickEvent(
                MedicalCardVisitActionClickEvent.ActionType.upload_doc,
                visitParams()
            )
        }
        navigationState.showAttachFileDialog(attachFileRequestKey)
    }

    fun onOpenDocument(data: DocumentData) {
        // Nothing opens when the document has no url.
        data.url?.let { fileNavigator.openFile(it) }
    }

    fun onShareClick(title: String, data: DocumentData) {
        doItMap { VisitsAnalyticsEvents.MedicalCard.DocumentShareClickEvent(title, data) }
        data.url?.let { fileNavigator.shareFile(it) }
    }

    fun onAddToCalendarClicked() {
        doItMap {
            MedicalCardVisitActionClickEvent(
                MedicalCardVisitActionClickEvent.ActionType.add_to_calendar,
                visitParams()
            )
        }
        // No calendar event is made before the visit loads; a blank title is replaced by the
        // default title.
        visitState.value?.let {
            buildCalendarEvent(it, stringResources.getString(R.string.consultation))
        }?.let { event ->
            analyticsTracker.addToCalendar(event)
        }
    }

    fun onCancelVisitClick() {
        doItMap {
            MedicalCardVisitActionClickEvent(
                MedicalCardVisitActionClickEvent.ActionType.cancel_visit,
                visitParams()
            )
        }
        val cancellationCost =
            visitState.value?.priceInfo?.cancellation?.cost
        // Any non-null cancellation cost, including zero, leads to the paid-cancellation dialog;
        // only a missing cost uses the plain yes/no choice.
        if (cancellationCost != null) {
            // Falls back to 6 hours when no free-cancel window is given; the same number picks the
            // plural form and fills it in.
            val freeCancelHours = visitState.value?.priceInfo?.cancellation?.freeCancelHours ?: 6
            navigationState.showConfirmDialog(
                icon = R.drawable.ic_calendar_sub,
                message = stringResources.getString(R.string.visit_details_cancel_paid_question),
                messageAccent = stringResources.getQuantityString(R.plurals.hours, freeCancelHours, freeCancelHours),
                approvePositive = stringResources.getString(R.string.not_paid_appointment),
                approveNegative = stringResources.getString(R.string.paid_appointment),
                showcaseId = confirmPaidCancelRequestKey,
            )
        } else {
            showChoiceDialog(
                cancelVisitRequestKey,
                positiveText = stringResources.getString(R.string.yes),
                dividerText = stringResources.getString(R.string.or),
                negativeText = stringResources.getString(R.string.no),
            )
        }
    }

    fun onRecordClick(data: RegistryRecordItemData) {
        when {
            // Records still waiting confirmation show an info dialog instead of opening record
            // details.
            data.record.isWaitingConfirmation -> {
                navigationState.showInfoDialog(
                    title = data.title,
                    message = stringResources.getString(R.string.waiting_confirm_record),
                    buttonText = null,
                    iconRes = 0,
                )
            }

            else -> navigate(ContentState.toRecordDetails(data.title, data.record.price))
        }
    }

    fun onComplainsClick() {
        doItMap { VisitsAnalyticsEvents.MedicalCard.ComplaintsClickEvent(visitParams()) }

        navigator().navigate(ContentState.toComplaints())
    }

    fun openCalreBex(guarantLetter: GuarantLetterInVisit) {
        fileNavigator.openFile(guarantLetter.pdfUrl)
    }

    fun onSurchargeInfoClick(surcharge: String) {
        visitState.value?.priceInfo?.let {
            showSurchargeInfo(
                it,
                NavSource.med_card_visit,
                surcharge
            )
        }
    }

    fun onCostReportClick(title: String, cost: Float) {
        reportMistake(listOf(ReportMistakeData(title, cost)))
    }

    fun reportMistakes(records: List<RegistryRecordItemData>) {
        reportMistake(records.map { ReportMistakeData(it.title, it.record.price) })
    }

    fun onRouteButtonClicked(point: PointNetwork, visitTitle: String) {
        doItMap {
            MedicalCardVisitActionClickEvent(
                MedicalCardVisitActionClickEvent.ActionType.route,
                visitParams()
            )
        }
        analyticsTracker.openRoute(point.lat, point.lng, visitTitle)
    }

    /**
     * Does nothing while the visit is not loaded; after a successful status update the screen
     * closes.
     */
    private fun performCancelVisit() {
        visitState.value?.let { visit ->
            doItSuspend(
                request = {
                    visitsRepository.updateVisitStatus(visit.id, visit.uuid)
                },
                loading = true,
                onResult = {
                    navigateBack()
                },
            )
        }
    }

    /**
     * The analytics event is sent even when no visit is loaded, but feedback is sent only with a
     * loaded visit. The body is the header line followed by numbered titles, e.g. "1. X" and "2.
     * Y" on separate lines.
     */
    private fun reportMistake(data: List<ReportMistakeData>) {
        doItMap { VisitsAnalyticsEvents.MedicalCard.ReportMistakeEvent(data.map { it.title }, visitParams()) }
        visitState.value?.let {

            val dataHeader = stringResources.getString(
                R.string.service_not_provide_data,
                it.address,
                formatDate(it.dateTime.toLocalDate())
            ) + "\n"
            // Numbering starts at 1, not at the zero-based index.
            val servicesString = data.map(ReportMistakeData::title)
                .mapIndexed { i, label -> "${i.inc()}. $label" }
                .joinToString("\n")
            val body = dataHeader + servicesString

            navigationController.sendFeedback(
                body,
                source = "service_not_provide"
            )
        }

    }

    private fun buildCalendarEvent(
        details: VisitInHistoryDetails,
        defaultTitle: String,
    ): CalendarEvent {
        // The second argument is the negation of isOnline, the same as in mapToUi, so the calendar
        // event and the screen show the same localized time.
        val dateTime = dateTimeProvider.localize(details.dateTime, !details.isOnline)
        return CalendarEvent(
            startAt = dateTime.value,
            // the visit has no end time, so the event lasts one hour
            endAt = dateTime.value.plusAmount(1, DateTimeUnit.HOUR),
            title = details.title?.nullIfBlank() ?: defaultTitle,
            location = details.address,
            description = details.description ?: ""
        )
    }

    private fun VisitInHistoryDetails.mapToUi(): ViewData {
        // WAITING_FOR_PAYMENT is shown as Finished. This when has no else branch, so a new status
        // will not compile until it is mapped here.
        val status = when (this.status) {
            VisitHistoryStatus.FINISHED,
            VisitHistoryStatus.WAITING_FOR_PAYMENT -> ViewType.Finished

            VisitHistoryStatus.PROCESSING -> ViewType.Processing
            VisitHistoryStatus.UPCOMING -> ViewType.Upcoming
        }

        return ViewData(
            status,
            dateTimeProvider.localize(dateTime, !isOnline),
            if (!title.isNullOrBlank()) title.orEmpty() else stringResources.getString(R.string.consultation),
            buildFranchiseInfo(
                franchises,
                serviceName.orEmpty(),
                address,
                clinicName.orEmpty(),
                dateTime,
                "medcard_visit_detail"
            ),
            priceInfo?.customPrice?.amount?.let {
                // The custom price is rounded up to a whole unit before formatting, e.g. 1234.2
                // becomes 1235.
                stringResources.getString(R.string.details_custom_price, ceil(it).formatCurrency())
            },
            calreBex,
            recommendations.toImmutableList(),
            description ?: "",
            point,
            address,
            clinicPhone,
            isOnline,
            visitDoctorNameFormatter.format(doctorName, doctorPosition),
            InsuredName(
                when (patient.relationType) {
                    FamilyPerson.RelationType.SELF_PATIENT -> stringResources.getString(R.string.tag_user_main)
                    FamilyPerson.RelationType.CHILD -> stringResources.getString(R.string.tag_child)
                },
                patient.name
            )
        )
    }

    /**
     * Suspends until the first non-null visit arrives, so analytics events built from it wait for
     * getData to succeed instead of failing on an empty state. The default total sums each
     * section's paidTotal as Double and converts once, e.g. sections of 100.5 and 200.25 give
     * 300.75. A negative args.position is sent as null.
     */
    internal suspend fun visitParams(
        totalPrice: (VisitInHistoryDetails) -> Float = { visit ->
            visit.sections.sumOf { it.paidTotal.toDouble() }.toFloat()
        },
    ): VisitsAnalyticsEvents.MedicalCard.VisitParams {
        val r = visitState.filterNotNull().first()

        val visitUuid = r.uuid

        return VisitsAnalyticsEvents.MedicalCard.VisitParams(
            args.navSource,
            r.sections.sumOf { section -> section.records.size },
            totalPrice(r),
            visitUuid,
            args.position.takeIf { it >= 0 },
            r.status,
            VisitsAnalyticsEvents.MedicalCard.VisitType.of(r.isOnline),
            r.category,
            r.documents.size,
            r.patient.id,
            r.patient.relationType
        )
    }

    /**
     * Per section the list is: header, records (the first without a top margin, later ones with
     * 16), then a spacer and row for each non-zero total. The section's last item gets a 24 bottom
     * margin. For example, 2 records with paidTotal 500 and otherTotal 0 give 5 items, and the
     * paid row ends the section.
     */
    private fun buildServiceItems(records: List<RegistryRecordSection>): List<BaseItem> {
        val items = mutableListOf<BaseItem>()
        records.forEach { franchise ->
            items.add(FranchiseItem(franchise))
            franchise.records.forEachIndexed { index, record ->
                items.add(
                    ServiceItem(
                        RegistryRecordItemData(
                            record.name ?: stringResources.getString(R.string.service),
                            record
                        )
                    )
                        .apply {
                            showDivider(false)
                            // do not set spacing for first child
                            if (index != 0) withTopMargin(16)
                        }
                )
            }

            if (franchise.otherTotal > 0f) {
                items.add(EmptyItem.create())
                items.add(
                    CellTitleItem(
                        CellTitleDetailData(
                            stringResources.getString(R.string.other),
                            franchise.otherTotal.formatCurrency(),
                            R.color.icon_secondary
                        )
                    )
                )
            }

            if (franchise.paidTotal > 0f) {
                items.add(EmptyItem.create())
                items.add(
                    CellTitleItem(
                        CellTitleDetailData(
                            stringResources.getString(R.string.details_paid_total),
                            franchise.paidTotal.formatCurrency(),
                            R.color.icon_secondary
                        )
                    )
                )
            }
            // When a section has no records and both totals are zero, this margin goes on the
            // section header.
            items.lastOrNull()?.withBottomMargin(24)
        }
        return items
    }

    /**
     * The header is always added, so the list is never empty even when no record qualifies.
     * Records still waiting confirmation are left out, and every record, the first included, gets
     * a 16 top margin.
     */
    private fun buildComplaintItems(complaints: List<RegistryRecordSection>): List<BaseItem> {
        val items = mutableListOf<BaseItem>(
            TextItem(stringResources.getString(R.string.details_complaints))
                .withTopMargin(16).withBottomMargin(8)
        )

        complaints.forEach { franchise ->
            franchise.records
                .filter { it.isWaitingConfirmation.not() }
                .forEach { record ->
                    items.add(
                        ServiceItem(
                            RegistryRecordItemData(
                                record.name ?: stringResources.getString(R.string.service),
                                record
                            )
                        ).apply { withTopMargin(16) }
                    )
                }
        }
        return items
    }

    /**
     * On success visitState is written before the documents list. On error the screen closes, so
     * it never stays open without visit data.
     */
    private fun getData() {
        doItSuspend(
            request = {
                visitsRepository.getVisitDetails(args.visitId)
            },
            onResult = {
                visitState.value = it
                visitsState.value = it.documents
            },
            onError = { _, _, _ ->
                navigateBack()
                false
            },
            loading = true,
        )
    }

}
