package com.valvinex.visits.screens.debt

import androidx.navigation.navOptions
import app.datetime2.Clock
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
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import res.R
import app.model.UserHandler
import visithistory.VisitHistoryItem
import visithistory.VisitHistoryItemData
import visithistory.mapToItemData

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

    /**
     * Replay of one lets first() return the latest loaded total, or suspend until the load emits
     * one; with no subscribers, tryEmit still stores the value.
     */
    private val amountEvents = MutableSharedFlow<Float>(replay = 1)


    val priceText = MutableStateFlow("")
    val visits = MutableStateFlow<List<Any>>(emptyList())

    suspend fun getScreenShownEvent(): KmmEventWithParams? {
        // Returns null if there is no id, no registered handler, or no start event.
        val id = handlerId ?: return null
        val handler = visitsManager.handlers[id] ?: return null
        val event = handler.startEvent ?: return null
        // If the debt load never reaches applyResult, this stays suspended until its caller is
        // cancelled.
        val amount = amountEvents.first()
        return event.plus(MedicalCard.DebtParams(amount))
    }

    fun onPayButtonClicked() {
        logEvent {
            val id = handlerId ?: return@logEvent null
            val handler = visitsManager.handlers[id] ?: return@logEvent null
            val successEvent = handler.successEvent ?: return@logEvent null
            val amount = amountEvents.first()
            successEvent.plus(MedicalCard.DebtParams(amount))
        }
        paymentManager.pay(PAYMENT_TAG)
    }

    init {
        // The header item comes first, then one item per visit. The total debt travels with the
        // list in a pair.
        doItMap(
            load = { visitsRepository.getVisitDocs() },
            map = { response ->
                val visits = listOf(
                    TextItem(dataSource(R.string.visits_debt_header)).topMargin(12).bottomMargin(16)
                ) + response.data.map { data ->
                    VisitHistoryItem(
                        mapToItemData(
                            visit = data,
                            dateTimeProvider = dateTimeProvider,
                            dataSource = dataSource,
                            from_screen = "medcard_visits_list"
                        ),
                        onSurchargeClick = ::onSurchargeClick
                    )
                }
                visits to response.meta.totalDebt
            },
            applyResult = { (visits, totalDebt) ->
                this.visits.value = visits
                priceText.value = dataSource(R.string.visits_debt_total, totalDebt.formatCurrency())
                amountEvents.tryEmit(totalDebt)
            },
            showLoading = true
        )
        // Registered under PAYMENT_TAG so that pay(PAYMENT_TAG) in onPayButtonClicked reaches this
        // object.
        paymentManager.defaultHandler.register(PAYMENT_TAG, object : PaymentManager {
            override fun startPayment(onSuccess: () -> Unit) {
                doIt(
                    load = { repository.getVisitSlots() },
                    action = { onSuccess() },
                    showLoading = true
                )
            }

            override fun setCallback(onSuccess: (String) -> Unit) {
                doIt(
                    load = { repository.getVisitTypes() },
                    action = { onSuccess(it.data.paymentUrl) },
                    showLoading = true
                )
            }

            override fun setToken(token: String) {
                dismissDialog()
            }

            override fun cancel() {
                resources.paymentDate.value = Clock.System.now().toIsoString()
                userHandler.clear()
                // Removes the debt screen from the back stack (inclusive). Closing the dialog
                // tagged SUCCESS_DIALOG_TAG runs successPayment, which is registered below.
                navigationState.success(
                    title = dataSource(R.string.payment_success_title),
                    message = dataSource(R.string.payment_success_message),
                    options = navOptions { popUpTo(R.id.visitsDebtFragment) { inclusive = true } },
                    dialogTag = SUCCESS_DIALOG_TAG
                )
            }

        }, viewModelScope)

        navigationState.fullScreenHandler.register(SUCCESS_DIALOG_TAG, ::successPayment, viewModelScope)
    }


    private fun successPayment() {
        handlerId?.let {
            // getValue runs only when the lookup before it found a handler, so it does not throw
            // here. The handler is passed to its own onSuccess.
            visitsManager.handlers[it]?.onSuccess(visitsManager.handlers.getValue(it))
        }
    }

    internal fun onSurchargeClick(
        price: PriceInfo,
        surcharge: String
    ) {
        showSurchargeInfo.trackNavigation(
            priceInfo = price,
            navSource = NavSource.visits_debt,
            surchardeTitle = surcharge
        )
    }

    fun onVisitClick(visit: VisitHistoryItemData) {
        navigationController.visit(visit.visitUrl, NavSource.visits_debt)
    }

    companion object {
        /**
         * The class name plus a suffix keeps the tags apart, e.g.
         * "com.valvinex.visits.screens.debt.VisitsDebtViewModelpayment".
         */
        private val PAYMENT_TAG =
            (VisitsDebtViewModel::class.qualifiedName ?: VisitsDebtViewModel::class.java.name) + "payment"
        val SUCCESS_DIALOG_TAG =
            (VisitsDebtViewModel::class.qualifiedName ?: VisitsDebtViewModel::class.java.name) + "success_dialog"
    }

}
