/*
 * Connects the address screen to its domain objects. The address text comes from the info
 * provider's state flow. Confirm passes the chosen address to the select-address use case and
 * tracks a click. Back resets that use case, and close calls the flow-closing callback.
 */
package com.valvinex.norveTro.screens

import com.valvinex.arch.BaseViewModel
import com.valvinex.base.domain.DefaultLabels
import com.valvinex.norveTro.domain.NorveTroNavigator2
import com.valvinex.norveTro.domain.NorveTroInfoProvider
import com.valvinex.norveTro.domain.SelectAddressUseCase
import app.analytics.visit.VisitAddressClick
import norvetro.navigation.VisitStringRes

class AddressViewModel(
    private val norveTroUseCase: NorveTroInfoProvider,
    private val addressNavigator: SelectAddressUseCase,
    private val closeNorveTroFlow: NorveTroNavigator2
) : BaseViewModel() {

    val addressFlow = norveTroUseCase.stateFlow

    fun onBackClicked() {
        addressNavigator.resetState()
    }

    fun onConfirmAddress() {
        val value = norveTroUseCase.stateFlow.value
        // Only an empty value takes the default label, and whitespace-only text passes through
        // unchanged.
        val selectedAddress = if (value.isEmpty()) {
            dataSource.getString(
                VisitStringRes.default_address,
                DefaultLabels.label
            )
        } else {
            value
        }
        addressNavigator.selectAddress(selectedAddress)
        trackEvent(VisitAddressClick)
    }

    fun onCloseClicked() {
        closeNorveTroFlow()
    }
}
