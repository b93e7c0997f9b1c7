/*
 * Backs the debt screen: on creation it loads visit documents, shows a header plus one row per
 * visit, and shows the total debt. The total also goes into a one-slot replay flow, so the
 * analytics events for screen display and payment wait for it and carry the same amount. A payment
 * handler is registered under PAYMENT_TAG and started by onPayButtonClicked. Its cancel path
 * stores a timestamp, refreshes the user and shows a dialog tagged SUCCESS_DIALOG_TAG. The
 * full-screen handler registered under that tag runs successPayment, which hands the stored result
 * to the handler found by handlerId.
 */
package com.valvinex.visits.screens.debt

import androidx.navigation.navOptions
import kotlinx.datetime.Clock
import json.LocalPrefs
import org.koin.core.component.inject
import app.visits.models.VisitInHistory
import com.valvinex.visits.managers.VisitsAnalyticsCallback
import com.valvinex.visits.network.models.VisitsHistoryMetaNetwork
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.analytics.NavSource
import com.valvinex.arch.BaseViewModel
import com.valvinex.payment.managers.PaymentHandlerHost
import com.valvinex.payment.managers.PaymentManager
import app.booking.slots.PriceInfo
import com.valvinex.utils.extensions.formatCurrency
import com.valvinex.visits.analytics.VisitsAnalyticsEvents.MedicalCard
import com.valvinex.visits.domain.VisitNavigationTracker
import com.valvinex.visits.managers.VisitsDebtManager
import com.valvinex.visits.repository.VisitsRepository
import app.datetime.DateTimeProvider
import app.home.items.TextItem
import adapter.BindingItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import res.R
import app.model.UserHandler
import visithistory.VisitHistoryItem
import visithistory.VisitInHistoryItemData as VisitHistoryItemData
import visithistory.VisitHistoryItemMapper.mapToItemData

/**
 * When handlerId is null, every analytics and success step below is skipped.
 */
class VisitsDebtViewModel(
    private val handlerId: String?,
    repository: VisitsRepository,
    private val paymentManager: PaymentHandlerHost,
    private val userHandler: UserHandler,
    private val visitsManager: VisitsDebtManager,
    private val showSurchargeInfo: VisitNavigationTracker,
    private val dateTimeProvider: DateTimeProvider,
    private val visitsRepository: VisitsRepository
) : BaseViewModel() {

    private val localPrefs: LocalPrefs by inject()

    /**
     * replay = 1 keeps the last total, so a collector that starts after loading still gets it, and
     * first() suspends until the first value arrives.
     */
    private val amountEvents = MutableSharedFlow<Float>(replay = 1)


    val priceText = MutableStateFlow("")
    val visits = MutableStateFlow<List<BindingItem<*>>>(emptyList())

    /**
     * Returns null when there is no handlerId, when the handler under it is not a
     * VisitsAnalyticsCallback, or when it has no startEvent; otherwise it waits for the loaded
     * debt and adds it to the event.
     */
    suspend fun getScreenShownEvent(): KmmEventWithParams? {
        val id = handlerId ?: return null
        val handler = visitsManager.handlers.peekHandler(id) as? VisitsAnalyticsCallback ?: return null
        val event = handler.startEvent ?: return null
        val amount = amountEvents.first()
        return event.plus(MedicalCard.DebtParams(amount))
    }

    /**
     * Builds the same kind of event from successEvent; pay under PAYMENT_TAG is called whatever
     * the logEvent block returns.
     */
    fun onPayButtonClicked() {
        logEvent {
            val id = handlerId ?: return@logEvent null
            val handler = visitsManager.handlers.peekHandler(id) as? VisitsAnalyticsCallback ?: return@logEvent null
            val successEvent = handler.successEvent ?: return@logEvent null
            val amount = amountEvents.first()
            successEvent.plus(MedicalCard.DebtParams(amount))
        }
        paymentManager.pay(PAYMENT_TAG, true)
    }

    init {
        // The map step pairs the item list with debtAmount from the response meta, which is cast
        // to VisitsHistoryMetaNetwork and throws if it is another type. filterIsInstance drops
        // entries that are not VisitInHistory, so three visits plus one other entry give four
        // items: the header and three rows. onSuccess destructures the pair.
        doItMap(
            block = { visitsRepository.getVisitDocs() },
            map = { response ->
                val visits = listOf(
                    TextItem(dataSource.getString(R.string.visits_debt_header)).withTopMargin(12).withBottomMargin(16)
                ) + response.data.filterIsInstance<VisitInHistory>().map { data ->
                    VisitHistoryItem(
                        data.mapToItemData(
                            dateTimeProvider = dateTimeProvider,
                            platformManager = dataSource,
                            analyticScreenName = "medcard_visits_list"
                        ),
                        onSurchargeClick = ::onSurchargeClick
                    )
                }
                visits to (response.meta as VisitsHistoryMetaNetwork).debtAmount
            },
            onSuccess = { (visits, totalDebt) ->
                this.visits.value = visits
                priceText.value = dataSource.getString(R.string.visits_debt_total, totalDebt.formatCurrency())
                amountEvents.tryEmit(totalDebt)
            },
            withLoader = true
        )
        paymentManager.defaultHandler.register(PAYMENT_TAG, object : PaymentManager {
            override fun startPayment(onSuccess: () -> Unit) {
                doIt(
                    block = { repository.getVisitSlots() },
                    onSuccess = { onSuccess() },
                    withLoader = true
                )
            }

            // Passes payment_url from the getVisitTypes response to the caller's callback.
            override fun setCallback(onSuccess: (String) -> Unit) {
                doIt(
                    block = { repository.getVisitTypes() },
                    onSuccess = { onSuccess(it.data.payment_url) },
                    withLoader = true
                )
            }

            // The token is not used; only the dialog is dismissed.
            override fun setToken(token: String) {
                dismissDialog()
            }

            // Records the current time in epoch milliseconds as the debt payment timestamp and
            // refreshes the user. It then shows the success dialog, whose options pop up to
            // visitsDebtFragment inclusive, so this screen leaves the back stack.
            override fun cancel() {
                localPrefs.debtPaymentSuccessTimestamp.value = Clock.System.now().toEpochMilliseconds()
                userHandler.update()
                navigationState.success(
                    title = dataSource.getString(R.string.visits_payment_success_title),
                    message = dataSource.getString(R.string.visits_payment_success_description),
                    args = navOptions { popUpTo(R.id.visitsDebtFragment) { inclusive = true } },
                    tag = SUCCESS_DIALOG_TAG
                )
            }

        }, viewModelScope)

        navigationState.fullScreenHandler.register(SUCCESS_DIALOG_TAG, ::successPayment, viewModelScope)
    }


    private fun successPayment() {
        // A safe call skips its argument when the handler is missing or of another type, so
        // takeResult runs only for a VisitsAnalyticsCallback.
        handlerId?.let {
            // The handler gets the value that showDebt stored under its id.
            (visitsManager.handlers.peekHandler(it) as? VisitsAnalyticsCallback)?.onSuccess(visitsManager.handlers.takeResult(it))
        }
    }

    /**
     * Passed by reference to each visit row as its surcharge click action.
     */
    internal fun onSurchargeClick(
        price: PriceInfo,
        surcharge: String
    ) {
        showSurchargeInfo.trackNavigation(price, NavSource.visits_debt, surcharge)
    }

    fun onVisitClick(visit: VisitHistoryItemData) {
        navigationController.visit(visit.visitUrl, NavSource.visits_debt, null)
    }

    companion object {
        /**
         * The class name plus a suffix keeps the tags apart, e.g.
         * "com.valvinex.visits.screens.debt.VisitsDebtViewModelpayment".
         */
        private val PAYMENT_TAG =
            (VisitsDebtViewModel::class.qualifiedName ?: VisitsDebtViewModel::class.java.name) + "payment"
        /**
         * Public, unlike PAYMENT_TAG; the same string tags the dialog shown in cancel and the
         * handler registered in init.
         */
        val SUCCESS_DIALOG_TAG =
            (VisitsDebtViewModel::class.qualifiedName ?: VisitsDebtViewModel::class.java.name) + "success_dialog"
    }

}
