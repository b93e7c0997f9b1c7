/*
 * Handles the address step. Outside ONLINE, back press goes to the specialty step. In an ONLINE
 * flow it finishes with no address instead. Selecting an address stores it and leaves through the
 * summary navigator.
 */
package com.valvinex.norveTro.domain

import navigation.NorveTroNavigator

class SelectAddressUseCase(
    norveTroStateHolder: NorveTroStateHolder,
    private val kmmNorveTroStateHolder: KmmNorveTroStateHolder,
    private val norveTroNavigator: NorveTroNavigator,
    private val summaryNavigator: SummaryNavigator
) : BaseNorveTroUseCase(norveTroStateHolder) {

    override fun onBackPressed() {
        if (kmmNorveTroStateHolder.telemedFlowType != TelemedFlowType.ONLINE) {
            super.onBackPressed()
            norveTroNavigator.navigateToSpecialtyStep()
        } else
            selectAddress(
                selectedAddress = "",
                isTelemedAppointment = true
            )
    }

    fun selectAddress(selectedAddress: String, isTelemedAppointment: Boolean = false) {
        // Telemed selections keep formData.address unchanged, and both paths then call
        // summaryNavigator.onBackPressed.
        if (isTelemedAppointment.not()) {
            stateHolder.formData.address = selectedAddress
        }
        summaryNavigator.onBackPressed()
    }
}
