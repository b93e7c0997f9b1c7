/*
 * Keeps one list of history visits for a screen and derives the sectioned list items, the empty
 * state, the banners and a debt button from it. Visits arrive through paginated loads, and
 * repository event flows change them in place: they drop a visit, rename or remove a document, or
 * start a reload. The payment handler and the Measurable handler registered in init read the same
 * visit list and debt amount. The debt amount comes from each loaded page's meta and decides
 * whether the pay button appears.
 */
package com.valvinex.visits.screens.history

import app.datetime.DateTimeProvider
import app.visits.models.VisitInHistory
import app.booking.slots.PriceInfo
import app.banner.BannerItemData
import app.home.items.ButtonItem
import app.home.items.ButtonItemData
import app.home.items.PrimaryHeaderItem
import app.home.items.PrimaryHeaderItemData
import adapter.BindingItem
import com.valvinex.ApiResult
import com.valvinex.R
import json.LocalPrefs
import kotlinx.datetime.Clock
import org.koin.core.component.inject
import com.valvinex.analytics.NavSource
import com.valvinex.analytics.ScreenView
import com.valvinex.arch.BaseViewModel
import com.valvinex.banners.domain.BannerLocalDataSource
import com.valvinex.banners.network.models.BannerPlaceSlug
import com.valvinex.banners.utils.collectItemIds
import com.valvinex.banners.utils.handleBannerClick
import com.valvinex.banners.utils.toDelegateItems
import com.valvinex.banners.view.BannerClickType
import com.valvinex.base.utils.collect
import com.valvinex.patients.domain.PatientsDataSource
import com.valvinex.payment.managers.PaymentHandlerHost
import com.valvinex.payment.managers.PaymentManager
import com.valvinex.utils.extensions.formatCurrency
import com.valvinex.visits.analytics.VisitsAnalyticsEvents
import com.valvinex.visits.data.DocumentsRepository
import com.valvinex.visits.domain.VisitNavigationTracker
import com.valvinex.visits.domain.models.VisitHistoryStatus
import com.valvinex.visits.managers.Measurable
import com.valvinex.visits.managers.VisitsHandlerProvider
import com.valvinex.visits.managers.VisitsManagerImpl
import com.valvinex.visits.network.models.VisitsHistoryMetaNetwork
import com.valvinex.visits.repository.VisitsRepository
import com.valvinex.visits.screens.medcard.MedicalCardAboutHandler
import slots.ResourceProvider
import visithistory.VisitHistoryItem
import visithistory.VisitInHistoryItemData as VisitHistoryItemData
import visithistory.VisitHistoryItemMapper.mapToItemData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * Constructor parameters without val are used only while init runs and are not kept as fields.
 */
internal class VisitsHistoryViewModel(
    private val visitsRepository: VisitsRepository,
    documentsRepository: DocumentsRepository,
    slotsRepository: ResourceProvider,
    private val paymentManager: PaymentHandlerHost,
    private val showSurchargeInfo: VisitNavigationTracker,
    private val medicalCardAboutHandler: MedicalCardAboutHandler,
    medicalCardManager: VisitsHandlerProvider,
    private val dateTimeProvider: DateTimeProvider,
    private val bannersUseCase: BannerLocalDataSource,
    patientsManager: PatientsDataSource
) : BaseViewModel() {

    /**
     * Its debtPaymentSuccessTimestamp is both an input of paymentAwaitingItems and the value
     * written when the payment handler's cancel runs.
     */
    private val localPrefs: LocalPrefs by inject()

    /**
     * A single paginator serves both loadHistory, which restarts from the first page, and
     * loadMoreHistory, which continues from the last page loaded.
     */
    private val paginator = visitsRepository.getPaginator()
    /**
     * Kept so that loadMoreHistory ignores calls while a page is in flight, and so that
     * loadHistory can cancel that page before it is appended to a freshly replaced list.
     */
    private var loadMoreJob: Job? = null

    /**
     * The same key is used to register the payment handler and to call pay, so the two always
     * refer to this handler.
     */
    companion object {
        // ========== PAYMENTS ==========
        private val paymentKey =
            "${VisitsHistoryViewModel::class.simpleName ?: VisitsHistoryViewModel::class.java.name}.payment"
    }

    // ========== DATA ==========
    private val visitsState = MutableStateFlow<List<VisitInHistory>>(emptyList())
    /**
     * Debt taken from the meta of the most recently loaded page. Zero or less means no pay button.
     */
    private val paymentAmount = MutableStateFlow(0f)
    /**
     * Only loadHistory passes this as its error flow. Errors from loadMoreHistory do not reach it.
     */
    val errorMessage = MutableStateFlow<ApiResult.Error?>(null)
    /**
     * Set only by loadHistory. It stays true from the start of a load until success or error.
     */
    private val isLoading = MutableStateFlow(false)
    /**
     * Raised only for reloads that are not the first load.
     */
    val isRefreshing = MutableStateFlow(false)

    // Emits the visits only while no loading is in progress
    private val loadedVisits = combineTransform(visitsState, isLoading) { visits, loading ->
        if (!loading) emit(visits)
    }

    /**
     * Recomputes whenever the visits, the debt or the last payment time changes. The pay button is
     * appended after the visit items, but createListItems returns nothing when no visit is waiting
     * for payment, so the button is hidden in that case even if the debt is above zero.
     */
    val paymentAwaitingItems = combine(
        visitsState,
        paymentAmount,
        localPrefs.debtPaymentSuccessTimestamp
    ) { visits, amount, lastPaymentTime ->
        createListItems(
            status = VisitHistoryStatus.WAITING_FOR_PAYMENT,
            visits = visits,
            titleRes = R.string.visits_payment_awaiting_title,
            priceRes = R.string.visits_payment_awaiting_subtitle,
            additionalItems = buildPaymentPlaceholder(amount, lastPaymentTime)
        )
    }

    val upcomingItems = visitsState
        .mapItems(VisitHistoryStatus.UPCOMING, R.string.visits_upcoming_title)
    /**
     * Processing is the only section built by mapItems that passes a subtitle.
     */
    val processingItems = visitsState
        .mapItems(VisitHistoryStatus.PROCESSING, R.string.visits_processing_title, R.string.visits_processing_subtitle)
    val finishedItems = visitsState
        .mapItems(VisitHistoryStatus.FINISHED, R.string.visits_finished_title)

    /**
     * Stays false while a load is running, so the empty placeholder never shows during the first
     * load.
     */
    val emptyState = combine(
        visitsState,
        isLoading
    ) { items, isLoading -> items.isEmpty() && !isLoading }

    /**
     * The banner source receives the visits flow itself, not a snapshot of it.
     */
    val banners = bannersUseCase.observeBanners(BannerPlaceSlug.medcard_visits, visitsState).toDelegateItems(
        24,
        24,
        16
    )

    init {
        // A visit whose uuid is emitted is removed from the local list without a reload.
        visitsRepository.getVisitFlow()
            .filterNotNull()
            .collect(viewModelScope) { name ->
                visitsState.value = visitsState.value.filter { it.visitUuid != name }
            }

        // An emission from any of the three sources reloads the first page as a refresh, which
        // turns the refreshing indicator on.
        merge(
            visitsRepository.getVisitsFlow(),
            slotsRepository.slotsChanges(),
            documentsRepository.observeDocumentUpdates()
        ).collect(viewModelScope) {
            // Each trigger cancels any running next-page load, because loadHistory does that
            // first.
            loadHistory(false)
        }

        // Renames change only the local copies, with no reload.
        documentsRepository.observeDocuments().collect(viewModelScope) { event ->
            renameDocument(event)
        }

        documentsRepository.observeDocumentEvents().collect(viewModelScope) { documentUuid ->
            removeDocument(documentUuid)
        }

        // Registered in viewModelScope under paymentKey.
        paymentManager.getDefaultHandler().register(
            paymentKey,
            object : PaymentManager {
                // The token is ignored.
                override fun setToken(token: String) = Unit

                // onPaymentReady runs only if getVisitSlots succeeds. On failure, doIt handles the
                // error and the callback is not called.
                override fun startPayment(onPaymentReady: () -> Unit) {
                    // Both payment requests show the loader while they run.
                    doIt(block = {
                        visitsRepository.getVisitSlots()
                    }, onSuccess = {
                        onPaymentReady.invoke()
                    }, withLoader = true)
                }

                // The callback receives payment_url from the getVisitTypes response, and only on
                // success.
                override fun setCallback(callback: (String) -> Unit) {
                    doIt(block = {
                        visitsRepository.getVisitTypes()
                    }, onSuccess = {
                        callback(it.data.payment_url)
                    }, withLoader = true)
                }

                // Stores the current time in epoch milliseconds. This feeds
                // buildPaymentPlaceholder through paymentAwaitingItems, so the button switches
                // back to the plain title.
                override fun cancel() {
                    localPrefs.debtPaymentSuccessTimestamp.value = Clock.System.now().toEpochMilliseconds()
                    navigationState.success(
                        title = dataSource.getString(R.string.visits_payment_success_title),
                        message = dataSource.getString(R.string.visits_payment_success_description)
                    )
                }
            },
            viewModelScope
        )

        // Every value below is read from current state at the moment it is asked for, not when the
        // handler is registered.
        medicalCardManager.getHandlers().register(
            Measurable.tag,
            object : Measurable {
                // True when at least one loaded visit is upcoming.
                override val isReady: Boolean
                    get() = visitsState.value.any { it.activeStatus == VisitHistoryStatus.UPCOMING }

                // Counts all loaded visits, whatever their status.
                override fun getPriority(): Int = visitsState.value.size

                override fun getScale(): Float = paymentAmount.value
            },
            viewModelScope
        )

        // Each patients emission triggers a first load (no refreshing indicator) and clears the
        // stored banners for this place.
        patientsManager.patientsFlow.collect(viewModelScope) {
            loadHistory(true)
            loadBanners()
        }
    }

    // ========== UI EVENTS ==========
    fun trackScreenOpened() {
        analyticsTracker.track(ScreenView("medcard_visits"))
    }

    internal fun onSurchargeClick(price: PriceInfo, surcharge: String) {
        // The source is always med_card.
        showSurchargeInfo.trackNavigation(price, NavSource.med_card, surcharge)
    }

    fun onBannersShown(items: List<*>) {
        // Only the ids collected from the shown items are saved.
        bannersUseCase.saveBanners(viewModelScope, items.collectItemIds())
    }

    fun onVisitItemClicked(visit: VisitHistoryItemData, position: Int) {
        logEvent {
            // count is the total across all sections, not the size of the clicked section. For
            // example, with 2 upcoming and 5 finished visits, a click in upcoming reports 7.
            VisitsAnalyticsEvents.MedicalCard.VisitClickEvent(
                position = position,
                name = visit.visitType.value.orEmpty(),
                historyStatus = visit.status,
                isOnline = visit.isOnline,
                clinicName = visit.clinicTitle,
                docCount = visit.documentsCount,
                count = visitsState.first().size,
                debt = visit.debt
            )
        }
        // Navigation uses the visit's own url and the same position that was logged.
        navigationController.visit(
            visit.visitUrl, NavSource.med_card, position
        )
    }

    // ========== ACTIONS ==========
    fun loadHistory(isFirstLoad: Boolean) {
        // Without this cancel, a next page requested earlier could be appended after the first
        // page replaces the list, which would duplicate or misorder the items.
        loadMoreJob?.cancel()
        isLoading.value = true
        if (isFirstLoad.not()) isRefreshing.value = true
        // On success, the list is replaced rather than extended. Entries that are not
        // VisitInHistory are dropped, and the meta is expected to be VisitsHistoryMetaNetwork.
        doIt(
            block = { paginator.getFirstPage() },
            onSuccess = { res ->
                visitsState.value = res.data.filterIsInstance<VisitInHistory>()
                paymentAmount.value = (res.meta as VisitsHistoryMetaNetwork).debtAmount

                isLoading.value = false
                isRefreshing.value = false

            },
            customErrorHandler = { _, _, _ ->
                isLoading.value = false
                isRefreshing.value = false
                false
            },
            errorFlow = errorMessage
        )
    }

    /**
     * loadedVisits emits only while isLoading is false, so a call made during loadHistory suspends
     * until that load finishes.
     */
    suspend fun getMedicalCardParams(): VisitsAnalyticsEvents.MedicalCard.MedicalCardParams {
        val visits = loadedVisits.first()
        return VisitsAnalyticsEvents.MedicalCard.MedicalCardParams.Visits(
            visits.size,
            visits.any { it.activeStatus == VisitHistoryStatus.UPCOMING },
            paymentAmount.value
        )
    }

    fun loadMoreHistory() {
        // Only one next-page request runs at a time. Extra scroll triggers are ignored.
        if (loadMoreJob?.isActive == true) return

        // Appends the page to the current list and overwrites the debt with the latest page's
        // meta. isLoading and isRefreshing are left untouched.
        loadMoreJob = doIt(
            block = { paginator.getNextPage()!! },
            onSuccess = { res ->
                visitsState.value += res.data.filterIsInstance<VisitInHistory>()
                paymentAmount.value = (res.meta as VisitsHistoryMetaNetwork).debtAmount
            }
        )
    }

    /**
     * Clears the banners stored for the medcard_visits place.
     */
    fun loadBanners() {
        bannersUseCase.clearBanners(viewModelScope, listOf(BannerPlaceSlug.medcard_visits))
    }


    // ========== EVENT HANDLERS ==========

    fun onAboutClick() {
        // The event waits on getMedicalCardParams, so it may be held back until a running load
        // finishes.
        logEvent {
            getMedicalCardParams().let {
                VisitsAnalyticsEvents.MedicalCard.VisitInfoClickEvent(
                    it
                )
            }
        }
        medicalCardAboutHandler.showAboutDialog()
    }

    fun onBannerClick(bannerData: BannerItemData, clickType: BannerClickType) {
        handleBannerClick(viewModelScope, bannerData, clickType, bannersUseCase)
    }

    fun onButtonClicked(item: ButtonItemData) {
        // Id 1 is the debt button built by buildPaymentPlaceholder. Any other id does nothing.
        when (item.id) {
            1 -> {
                logEvent { VisitsAnalyticsEvents.MedicalCard.PayClickEvent(paymentAmount.value) }
                // paymentKey routes the payment to the handler registered in init.
                paymentManager.pay(paymentKey, true)
            }

            else -> Unit
        }
    }

    fun onFirstScroll() {
        logEvent {
            getMedicalCardParams().let {
                VisitsAnalyticsEvents.MedicalCard.MedicalCardScrollEvent(
                    it
                )
            }
        }
    }

    // ========== PRIVATE METHODS ==========
    private fun Flow<List<VisitInHistory>>.mapItems(
        status: VisitHistoryStatus,
        titleRes: Int,
        priceRes: Int? = null
    ): Flow<List<BindingItem<*>>> = map { visits ->
        createListItems(
            status = status,
            visits = visits,
            titleRes = titleRes,
            priceRes = priceRes
        )
    }

    /**
     * Keeps the visits that match the status and predicate, maps each one to an item, then adds a
     * header before them and additionalItems after. For example, 3 visits with 2 upcoming give
     * header, item, item. With no matching visits, it returns an empty list even when
     * additionalItems is not empty.
     */
    private fun createListItems(
        status: VisitHistoryStatus,
        visits: List<VisitInHistory>,
        titleRes: Int,
        priceRes: Int? = null,
        additionalItems: List<BindingItem<*>> = emptyList(),
        predicate: (VisitInHistory) -> Boolean = { true }
    ): List<BindingItem<*>> {
        val filteredVisits = visits.filter { item ->
            item.activeStatus == status && predicate(item)
        }

        return filteredVisits
            .map { visit ->
                VisitHistoryItem(
                    visit.mapToItemData(dateTimeProvider, dataSource, "medcard_visits_list"),
                    ::onSurchargeClick
                )
            }
            .let { mappedItems ->
                if (mappedItems.isEmpty()) return emptyList()

                val title = dataSource.getString(titleRes)
                // Filled from priceRes as a second header line. It is null when no priceRes is
                // given.
                val count = priceRes?.let { dataSource.getString(it) }
                val headerItem = PrimaryHeaderItem(
                    PrimaryHeaderItemData(title, count)
                )

                val items = listOf<BindingItem<*>>(headerItem) + mappedItems + additionalItems
                items.last().withBottomMargin(24)
                return items
            }
    }

    /**
     * dueDateSeconds receives the payment timestamp stored in epoch milliseconds, and it is
     * compared against a difference in milliseconds.
     */
    private fun buildPaymentPlaceholder(
        price: Float,
        dueDateSeconds: Long
    ): List<BindingItem<*>> = if (price > 0f) {
        // Overdue when more than DEBT_INFO_WINDOW has passed since the stored payment time. Only
        // the overdue title includes the formatted amount.
        val delayed = Clock.System.now().toEpochMilliseconds() - dueDateSeconds > VisitsManagerImpl.DEBT_INFO_WINDOW
        val title = if (delayed) {
            dataSource.getString(R.string.visits_pay_debt_overdue, price.formatCurrency())
        } else {
            dataSource.getString(R.string.visits_pay_debt)
        }
        listOf(
            ButtonItem(
                ButtonItemData(
                    id = 1,
                    text = title,
                )
            )
                .withTopMargin(24)
                .withMargin(R.dimen.card_padding)
        )
    } else {
        // No debt means no button.
        emptyList()
    }

    /**
     * Visits whose documents do not contain the uuid are kept as the same instances. Only the
     * affected visits are copied.
     */
    private fun removeDocument(
        documentUuid: String
    ) {
        val updatedVisits =
            visitsState.value.map { visit ->
                val updatedDocuments =
                    visit.documents.filter { document ->
                        document.uuid != documentUuid
                    }
                // Compares the lists by content, so visits are copied only when something was
                // removed.
                if (updatedDocuments != visit.documents) {
                    visit.copy(documents = updatedDocuments)
                } else {
                    visit
                }
            }

        // A single assignment, which makes every derived section flow emit once.
        visitsState.value = updatedVisits
    }

    /**
     * Matches documents by uuid and changes only their name.
     */
    private fun renameDocument(
        renamedDocument: DocumentsRepository.RenamedDocument
    ) {
        val updatedVisits =
            visitsState.value.map { visit ->
                val updatedDocuments =
                    visit.documents.map { document ->
                        if (document.uuid == renamedDocument.documentUuid) {
                            document.copy(name = renamedDocument.newName)
                        } else {
                            document
                        }
                    }
                // A visit is copied only when at least one of its documents was renamed.
                if (updatedDocuments != visit.documents) {
                    visit.copy(documents = updatedDocuments)
                } else {
                    visit
                }
            }

        // Like removeDocument, one assignment that refreshes every section.
        visitsState.value = updatedVisits
    }
}
