/*
 * Backs a screen that shows one past or upcoming visit: its status, price, clinic, services,
 * complaints and attached documents, plus actions to cancel, add to calendar, route, report
 * mistakes and manage documents. `getData` fills two state holders from `visitsRepository`:
 * `visitState` for the visit and `documentsState` for its document list. The public flows are
 * derived from those two holders. Dialogs, bottom sheets and the add-document step are registered
 * once in `init`, each under a string key. The methods that show those dialogs pass the same key
 * back, so the key links each dialog to its handler. Most user actions log an analytics event
 * built by `visitParams`, which suspends until the visit has loaded.
 */
package com.valvinex.visits.screens.details

import com.valvinex.analytics.NavSource
import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.managers.actions.NavigateUpAction
import com.valvinex.arch.managers.navigator.AttachFileHandler
import com.valvinex.arch.managers.navigator.CalendarEvent
import com.valvinex.arch.managers.navigator.NavigationFlows
import com.valvinex.arch.managers.navigator.ExternalNavigator
import com.valvinex.arch.managers.navigator.FileData
import com.valvinex.arch.managers.navigator.MessageSendMode
import block.Block
import com.valvinex.base.extensions.collectOneTimeEvent
import com.valvinex.base.extensions.formatDate
import com.valvinex.base.extensions.nullIfBlank
import app.datetime2.ChatDateTime
import kotlinx.datetime.toJavaLocalDateTime
import com.valvinex.base.extensions.toLocalDate
import com.valvinex.base.utils.collect
import com.valvinex.patients.domain.models.FamilyPerson
import com.valvinex.utils.extensions.formatCurrency
import com.valvinex.visits.analytics.VisitsAnalyticsEvents
import com.valvinex.visits.analytics.VisitsAnalyticsEvents.MedicalCard.MedicalCardVisitActionClickEvent
import com.valvinex.visits.data.DocumentsRepository
import com.valvinex.visits.docs.add.flow.AddDocHandlerProvider
import com.valvinex.visits.docs.add.flow.AddDocStep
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
import documents.DocumentsNavigator
import franchise.FranchisesFactory
import app.maps.network.PointNetwork
import kotlin.math.ceil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import adapter.BindingItem
import app.visits.models.GuarantLetterInVisit
import app.visits.models.RegistryRecordSection
import app.visits.models.VisitInHistoryDetails
import app.visits.items.FranchiseItem
import app.visits.items.RegistryRecordItemData
import app.visits.items.ServiceItem
import insurance.InsuredName as Patient
import metro.toStationItems
import rename.RenameDocumentScreen
import com.valvinex.visits.screens.complains.RecordComplainDialogArgs
import visitsmodule.R

/**
 * `showSurchargeInfo` is only used in `onSurchargeInfoClick`. `visitAddDocManager` is used only
 * inside `init`, so it is not kept as a property.
 */
class VisitDetailsViewModel internal constructor(
    private val args: VisitDetailsFragmentArgs,
    private val showSurchargeInfo: VisitNavigationTracker,
    private val visitsRepository: VisitsRepository,
    private val documentsRepository: DocumentsRepository,
    visitAddDocManager: AddDocHandlerProvider,
    private val dateTimeProvider: DateTimeProvider,
    private val fileNavigator: ExternalNavigator,
    private val documentsNavigator: DocumentsNavigator,
) : BaseViewModel() {

    /**
     * Each key is the class's qualified name plus a suffix, for example
     * `com.valvinex.visits.screens.details.VisitDetailsViewModel.cancelVisit`. A handler
     * registered under a key only receives results for dialogs opened with that exact string.
     */
    companion object {
        private val cancelVisitRequestKey =
            "${VisitDetailsViewModel::class.qualifiedName ?: VisitDetailsViewModel::class.java.name}.cancelVisit"
        private val confirmPaidCancelRequestKey =
            "${VisitDetailsViewModel::class.qualifiedName ?: VisitDetailsViewModel::class.java.name}.confirmPaidCancel"
        private val attachFileRequestKey =
            "${VisitDetailsViewModel::class.qualifiedName ?: VisitDetailsViewModel::class.java.name}.attachFile"
        /**
         * This key is public. It is both registered with the add-document handlers in `init` and
         * passed to `openAddDocument`, so the add-document flow can find this screen's step.
         */
        val addDocumentRequestKey =
            "${VisitDetailsViewModel::class.qualifiedName ?: VisitDetailsViewModel::class.java.name}.addDocument"
    }

    /**
     * Seeded from the loaded visit's documents, then edited locally on rename and delete. Any
     * reload through `getData` overwrites those local edits.
     */
    private val documentsState = MutableStateFlow<List<DocumentNetwork>>(emptyList())
    val visitState = MutableStateFlow<VisitInHistoryDetails?>(null)

    /**
     * The initial null is skipped, so nothing is emitted until the first load. Eager sharing with
     * replay 1 maps each visit at once and gives late subscribers the latest `ViewData`.
     */
    val viewDataFlow = visitState
        .mapNotNull { it?.mapToUi() }
        .shareIn(
            viewModelScope,
            SharingStarted.Eagerly,
            1
        )

    /**
     * `filterNotNull` means these three flows stay silent until the visit has loaded. After that,
     * each flow re-emits every time `visitState` is replaced.
     */
    val headerFlow = visitState.filterNotNull().map { it.activeStatus }
    val servicesFlow = visitState.filterNotNull().map { buildServiceItems(it.registryRecordSections) }
    val complaintsFlow = visitState.filterNotNull().map { buildComplaintItems(it.registryRecordSections) }
    /**
     * `documentsFlow` and `itemsFlow` both pass the current document list through unchanged.
     */
    val documentsFlow = documentsState.map { it }
    val itemsFlow = documentsState.map { it }

    init {
        // The alert's positive (yes) button runs the secondary flow, its negative (no) the primary.
        navigationState.alertHandler.register(cancelVisitRequestKey, object : NavigationFlows {
            // For the plain cancel alert, the secondary flow is the one that logs `true` and
            // cancels the visit.
            override fun getSecondaryFlow() = Block {
                logEvent { VisitsAnalyticsEvents.MedicalCard.MedicalCardVisitCancelVisitSubmitEvent(true, visitParams()) }
                performCancelVisit()
            }

            override fun getPrimaryFlow() = Block {
                logEvent { VisitsAnalyticsEvents.MedicalCard.MedicalCardVisitCancelVisitSubmitEvent(false, visitParams()) }
            }
        }, viewModelScope)

        // For the paid-cancel alert the roles are reversed. The primary flow logs `true` and
        // cancels, and the secondary flow only logs `false`.
        navigationState.alertHandler.register(confirmPaidCancelRequestKey, object : NavigationFlows {
            override fun getPrimaryFlow() = Block {
                logEvent { VisitsAnalyticsEvents.MedicalCard.MedicalCardVisitNotificationSurchargeClickEvent(true, visitParams()) }
                performCancelVisit()
            }

            override fun getSecondaryFlow() = Block {
                logEvent { VisitsAnalyticsEvents.MedicalCard.MedicalCardVisitNotificationSurchargeClickEvent(false, visitParams()) }
            }
        }, viewModelScope)

        navigationState.bottomSheetHandler.register(attachFileRequestKey, object : AttachFileHandler {
            override fun onAttachMethodSelected(attachMethod: AttachFileHandler.AttachMethod, buttonText: String) {
                logEvent {
                    VisitsAnalyticsEvents.MedicalCard.MedicalCardUploadDocumentMethodSelectEvent(buttonText, attachMethod, visitParams())
                }
            }

            // The selected file is handed to the add-document screen under
            // `addDocumentRequestKey`. That screen then reaches the step registered just below.
            override fun onFileAttached(fileData: FileData, attachMethod: AttachFileHandler.AttachMethod) {
                documentsNavigator.openAddDocument(fileData, addDocumentRequestKey)
            }
        }, viewModelScope)

        visitAddDocManager.getHandlers().register(addDocumentRequestKey, object : AddDocStep {
            // The add-document step's result is this visit's analytics parameters, so it waits
            // until the visit has loaded.
            override suspend fun run() = visitParams()
        }, viewModelScope)

        // The first load starts here. The rename observer below only edits the list, matching
        // entries by uuid. If a renamed uuid is not in the list, the list is rebuilt with the same
        // contents.
        getData()
        documentsRepository.observeDocuments().collect(viewModelScope) { doc ->
            documentsState.value = documentsState.value.map { p ->
                if (p.uuid == doc.documentUuid) p.copy(name = doc.newName)
                else p
            }
        }

        // Any document update triggers a full reload. That replaces both the visit and the
        // document list, including changes made locally by rename or delete.
        documentsRepository.observeDocumentUpdates().collect(viewModelScope) {
            getData()
        }
    }

    /**
     * Only logs the menu choice. The actual deletion waits for `onConfirmDeleteClicked`.
     */
    fun onDeleteDocumentClick(title: String, data: DocumentData) {
        logEvent { VisitsAnalyticsEvents.MedicalCard.MedicalCardContextMenuClickEvent(title, VisitsAnalyticsEvents.MedicalCard.MedicalCardContextMenuClickEvent.ActionType.delete, data.name, data.type) }
    }

    /**
     * The document is removed from the local list only in `onSuccess`. If the delete call fails,
     * the list keeps showing the document.
     */
    fun onConfirmDeleteClicked(data: DocumentData) {
        logEvent { VisitsAnalyticsEvents.MedicalCard.MedicalCardContextDeleteSelectEvent(true, cardName = data.name, docType = data.type) }
        doIt(
            block = { documentsRepository.deleteDocument(data.uuid, data.url) },
            withLoader = true,
            onSuccess = {
                documentsState.value = documentsState.value.filter { it.uuid != data.uuid }
            },
        )
    }

    fun onNotConfirmDeleteClicked(data: DocumentData) {
        logEvent { VisitsAnalyticsEvents.MedicalCard.MedicalCardContextDeleteSelectEvent(false, cardName = data.name, docType = data.type) }
    }

    fun onRenameClick(title: String, data: DocumentData) {
        logEvent { VisitsAnalyticsEvents.MedicalCard.MedicalCardContextMenuClickEvent(title, VisitsAnalyticsEvents.MedicalCard.MedicalCardContextMenuClickEvent.ActionType.rename, data.name, data.type) }
        navigate(RenameDocumentScreen.create(data.uuid, data.url, data.name, data.type))
    }

    fun onAddDocumentClick() {
        logEvent {
            MedicalCardVisitActionClickEvent(
                MedicalCardVisitActionClickEvent.ActionType.upload_doc,
                visitParams()
            )
        }
        navigationState.showAttachFileDialog(attachFileRequestKey)
    }

    /**
     * Does nothing when the document has no `attachmentUrl`. `onShareClick` below follows the same
     * rule.
     */
    fun onOpenDocument(data: DocumentData) {
        data.attachmentUrl?.let(fileNavigator::open)
    }

    fun onShareClick(title: String, data: DocumentData) {
        logEvent { VisitsAnalyticsEvents.MedicalCard.MedicalCardContextMenuClickEvent(title, VisitsAnalyticsEvents.MedicalCard.MedicalCardContextMenuClickEvent.ActionType.share, data.name, data.type) }
        data.attachmentUrl?.let(fileNavigator::share)
    }

    fun onAddToCalendarClicked() {
        logEvent {
            MedicalCardVisitActionClickEvent(
                MedicalCardVisitActionClickEvent.ActionType.add_to_calendar,
                visitParams()
            )
        }
        // Does nothing if the visit has not loaded. `consultation` is the title used when the
        // visit has no usable service title.
        visitState.value?.let {
            buildCalendarEvent(it, resources.getString(R.string.consultation))
        }?.let { event ->
            navigationHelper.navigateToLocation(event)
        }
    }

    fun onCancelVisitClick() {
        logEvent {
            MedicalCardVisitActionClickEvent(
                MedicalCardVisitActionClickEvent.ActionType.cancel_visit,
                visitParams()
            )
        }
        // A non-null cancellation value selects the paid-cancel dialog. Otherwise the plain yes/no
        // dialog under `cancelVisitRequestKey` is shown.
        val cancellationCost =
            visitState.value?.price?.cancellation?.value
        if (cancellationCost != null) {
            // When `finedFrom` is null, 6 is used both to pick the plural form and as the number
            // filled into it. For example, a null value yields the "6 hours" form.
            val freeCancelHours = visitState.value?.price?.cancellation?.finedFrom ?: 6
            alertDialog(
                confirmPaidCancelRequestKey,
                resources.getString(R.string.visit_details_cancel_paid_question),
                resources.getQuantityString(R.plurals.hours, freeCancelHours, freeCancelHours),
                resources.getString(R.string.not_paid_appointment),
                resources.getString(R.string.paid_appointment),
            )
        } else {
            alertDialog(
                cancelVisitRequestKey,
                null,
                resources.getString(R.string.visit_details_cancel),
                resources.getString(R.string.yes),
                resources.getString(R.string.no),
            )
        }
    }

    /**
     * Records with `payLock` set only show an informational dialog. All other records open the
     * complaint dialog with the record's title and total price.
     */
    fun onRecordClick(data: RegistryRecordItemData) {
        when {
            data.record.payLock -> {
                navigationState.infoDialog(
                    title = data.title,
                    message = resources.getString(R.string.waiting_confirm_record),
                )
            }

            else -> navigate(VisitDetailsFragmentDirections.actionVisitDetailsFragmentToRecordComplainDialog(data.title, data.record.totalPrice))
        }
    }

    fun onComplainsClick() {
        logEvent { VisitsAnalyticsEvents.MedicalCard.VisitMistakeClickEvent(visitParams()) }

        navigate(VisitDetailsFragmentDirections.actionOnlyDirections())
    }

    /**
     * Opens the guarantee letter's `pdfUrl` directly, without logging an event.
     */
    fun openCalreBex(guarantLetter: GuarantLetterInVisit) {
        fileNavigator.open(guarantLetter.pdfUrl)
    }

    /**
     * Does nothing when the visit is not loaded or has no price. Otherwise it passes the whole
     * price object and the given surcharge text to the tracker.
     */
    fun onSurchargeInfoClick(surcharge: String) {
        visitState.value?.price?.let {
            showSurchargeInfo.trackNavigation(
                it,
                NavSource.med_card_visit,
                surcharge
            )
        }
    }

    /**
     * `onCostReportClick` and `reportMistakes` both end in `reportMistake`. One wraps a single
     * title and cost; the other maps every record to its title and total price.
     */
    fun onCostReportClick(title: String, cost: Float) {
        reportMistake(listOf(ReportMistakeData(title, cost)))
    }

    fun reportMistakes(records: List<RegistryRecordItemData>) {
        reportMistake(records.map { ReportMistakeData(it.title, it.record.totalPrice) })
    }

    fun onRouteButtonClicked(point: PointNetwork, visitTitle: String) {
        logEvent {
            MedicalCardVisitActionClickEvent(
                MedicalCardVisitActionClickEvent.ActionType.route,
                visitParams()
            )
        }
        navigationHelper.showMap(point.lat, point.lng, visitTitle)
    }

    /**
     * Reads the visit at call time and does nothing if it is null. After a successful status
     * update the screen navigates up.
     */
    private fun performCancelVisit() {
        visitState.value?.let { visit ->
            doIt(
                block = {
                    visitsRepository.updateVisitStatus(visit.cancellationUrl, visit.visitUuid)
                },
                withLoader = true,
                onSuccess = {
                    navigationManager.subscribe(NavigateUpAction())
                },
            )
        }
    }

    /**
     * The event is logged with the item count even if the visit is missing. In that case no chat
     * message is sent.
     */
    private fun reportMistake(data: List<ReportMistakeData>) {
        logEvent { VisitsAnalyticsEvents.MedicalCard.VisitMistakeSubmitEvent(data.size, visitParams()) }
        visitState.value?.let {

            // The header holds the clinic address and the visit date, converted with the same
            // `createDateTime(visitDatetime, !isOnline)` call used for the view data and the
            // calendar. A newline is appended so the list starts on its own line.
            val dataHeader = resources.getString(
                R.string.service_not_provide_data,
                it.clinicAddress,
                dateTimeProvider.createDateTime(it.visitDatetime, !it.isOnline).value.date.toString()
            ) + "\n"
            // The numbering is 1-based through `inc()`. For example, titles `X-ray` and `Blood
            // test` become `1. X-ray\n2. Blood test`. An empty list leaves only the header and its
            // newline.
            val servicesString = data.map(ReportMistakeData::title)
                .mapIndexed { i, label -> "${i.inc()}. $label" }
                .joinToString("\n")
            val body = dataHeader + servicesString

            navigationController.chat(body, null, "service_not_provide", MessageSendMode.UNDEFINED)
        }

    }

    private fun buildCalendarEvent(
        details: VisitInHistoryDetails,
        defaultTitle: String,
    ): CalendarEvent {
        // The event starts at the converted visit time. A blank or null service title falls back
        // to `defaultTitle`, and a missing address becomes an empty location.
        val dateTime = dateTimeProvider.createDateTime(details.visitDatetime, !details.isOnline).value.toJavaLocalDateTime()
        return CalendarEvent(
            beginTime = ChatDateTime(dateTime),
            // the visit has no end time, so the event lasts one hour
            endTime = ChatDateTime(dateTime.plusHours(1)),
            title = details.serviceTitle?.nullIfBlank() ?: defaultTitle,
            eventLocation = details.clinicAddress.orEmpty(),
            description = details.clinicDisplayTitle
        )
    }

    private fun VisitInHistoryDetails.mapToUi(): ViewData {
        // `FINISHED` and `WAITING_FOR_PAYMENT` both show as `Finished`. The `when` covers each
        // status with no `else` branch, so a new status must be mapped here.
        val status = when (this.activeStatus) {
            VisitHistoryStatus.FINISHED,
            VisitHistoryStatus.WAITING_FOR_PAYMENT -> ViewType.Finished

            VisitHistoryStatus.PROCESSING -> ViewType.Processing
            VisitHistoryStatus.UPCOMING -> ViewType.Upcoming
        }

        return ViewData(
            status,
            dateTimeProvider.createDateTime(visitDatetime, !isOnline),
            if (!serviceTitle.isNullOrBlank()) serviceTitle.orEmpty() else resources.getString(R.string.consultation),
            FranchisesFactory.create(
                franchiseBadges,
                clinicUuid.orEmpty(),
                clinicDisplayTitle,
                serviceUuid,
                visitDatetime,
                "medcard_visit_detail"
            ),
            price?.visitPrice?.let {
                // The price is rounded up before formatting, for example 1499.2 becomes 1500.0. A
                // visit with no price produces null for this field.
                resources.getString(R.string.details_custom_price, ceil(it).formatCurrency())
            },
            guarantLetter,
            clinicMetro?.filterNotNull().toStationItems(),
            clinicAddress.orEmpty(),
            clinicPoint,
            clinicDisplayTitle,
            clinicLegalPhoto,
            isOnline,
            doctorName.orEmpty(),
            Patient(
                when (patient.relationType) {
                    FamilyPerson.RelationType.SELF_PATIENT -> resources.getString(R.string.tag_user_main)
                    FamilyPerson.RelationType.CHILD -> resources.getString(R.string.tag_child)
                },
                patient.fullName
            )
        )
    }

    /**
     * Suspends on `visitState` until a visit is present, so events logged before loading are built
     * from the first loaded visit. The default total goes through `Double` because `sumOf` has no
     * `Float` overload. For example, paid sums 100.5 and 49.5 give 150.0.
     */
    internal suspend fun visitParams(
        totalPrice: (VisitInHistoryDetails) -> Float = { visit ->
            visit.registryRecordSections.sumOf { it.sumPatientPaid.toDouble() }.toFloat()
        },
    ): VisitsAnalyticsEvents.MedicalCard.VisitParams {
        val r = visitState.filterNotNull().first()

        val visitUuid = r.visitUuid

        // The record count sums records across all sections. A negative `args.position` is sent as
        // null.
        return VisitsAnalyticsEvents.MedicalCard.VisitParams(
            args.source,
            r.registryRecordSections.sumOf { section -> section.registryRecords.size },
            totalPrice(r),
            visitUuid,
            args.position.takeIf { it >= 0 },
            r.activeStatus,
            VisitsAnalyticsEvents.MedicalCard.VisitType.fromBoolean(r.isOnline),
            r.clinicDisplayTitle,
            r.documents.size,
            r.patient.patientId,
            r.patient.relationType
        )
    }

    /**
     * For each section this emits a `FranchiseItem` header, then its services, then optional
     * totals. Every service after the first in a section gets a 16 top margin.
     */
    private fun buildServiceItems(records: List<RegistryRecordSection>): List<BindingItem<*>> {
        val items = mutableListOf<BindingItem<*>>()
        records.forEach { franchise ->
            items.add(FranchiseItem(franchise))
            franchise.registryRecords.forEachIndexed { index, record ->
                items.add(
                    ServiceItem(
                        RegistryRecordItemData(
                            record.title ?: resources.getString(R.string.service),
                            record
                        )
                    )
                        .apply {
                            // do not set spacing for first child
                            if (index != 0) withTopMargin(16)
                        }
                )
            }

            // Each total row appears only when its sum is above zero, and each is preceded by an
            // `EmptyItem`. A section with zero company and zero patient sums ends on its last
            // service item.
            if (franchise.sumCompanyPaid > 0f) {
                items.add(EmptyItem.create())
                items.add(
                    CellTitleItem(
                        CellTitleDetailData(
                            resources.getString(R.string.other),
                            franchise.sumCompanyPaid.formatCurrency(),
                            android.R.attr.textColorSecondary
                        )
                    )
                )
            }

            if (franchise.sumPatientPaid > 0f) {
                items.add(EmptyItem.create())
                items.add(
                    CellTitleItem(
                        CellTitleDetailData(
                            resources.getString(R.string.details_paid_total),
                            franchise.sumPatientPaid.formatCurrency(),
                            android.R.attr.textColorSecondary
                        )
                    )
                )
            }
            // This applies the 24 bottom margin to whatever item is currently last, which is this
            // section's final row. For example, two services plus a patient total puts the margin
            // on the paid-total cell. A section with no records and no totals puts the margin on
            // its own header.
            items.lastOrNull()?.withBottomMargin(24)
        }
        return items
    }

    /**
     * The heading is always present, even with no eligible records. Records with `payLock` are
     * left out, matching `onRecordClick`, which never opens a complaint for them. Each record,
     * including the first, gets a 16 top margin.
     */
    private fun buildComplaintItems(complaints: List<RegistryRecordSection>): List<BindingItem<*>> {
        val items = mutableListOf<BindingItem<*>>(
            TextItem(resources.getString(R.string.details_complaints))
                .withTopMargin(16).withBottomMargin(8)
        )

        complaints.forEach { franchise ->
            franchise.registryRecords
                .filter { it.payLock.not() }
                .forEach { record ->
                    items.add(
                        ServiceItem(
                            RegistryRecordItemData(
                                record.title ?: resources.getString(R.string.service),
                                record
                            )
                        ).apply { withTopMargin(16) }
                    )
                }
        }
        return items
    }

    /**
     * Loads by `args.url`, shows a loader, and replaces both state holders together on success. On
     * any error the custom handler navigates up and returns false.
     */
    private fun getData() {
        doIt(
            block = {
                visitsRepository.getVisitDetails(args.url)
            },
            onSuccess = {
                visitState.value = it
                documentsState.value = it.documents
            },
            customErrorHandler = { _, _, _ ->
                navigationManager.subscribe(NavigateUpAction())
                false
            },
            withLoader = true,
        )
    }

}
