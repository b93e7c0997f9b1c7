/*
 * Backs the card-selection dialog by exposing the cached patient's bank card as a flow and passing
 * the user's choice to the payment manager under the dialog's handlerId.
 */
package com.valvinex.payment.dialogs

import com.valvinex.arch.BaseViewModel
import com.valvinex.environment.domain.EnvironmentCache
import com.valvinex.payment.managers.PaymentHandlerManager
import kotlinx.coroutines.flow.map

internal class SelectCardViewModel(
    private val args: SelectCardDialogArgs,
    private val paymentManager: PaymentHandlerManager,
    userResourcesInMemoryApi: EnvironmentCache
) : BaseViewModel() {

    /**
     * This emits null when features or patient are null, so observers must handle the case where
     * there is no card.
     */
    val cards = userResourcesInMemoryApi.featuresFlow.map {
        it?.patient?.bankCard
    }

    fun setPaymentEnabled(enabled: Boolean) {
        paymentManager.setPayable(enabled, args.handlerId)
    }

}
