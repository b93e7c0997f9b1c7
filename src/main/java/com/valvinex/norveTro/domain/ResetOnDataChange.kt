package com.valvinex.norveTro.domain

import navigation.NorveTroNavigator

class ResetOnDataChange(
    private val norveTroStateHolder: NorveTroStateHolder,
    private val kmmNorveTroStateHolder: KmmNorveTroStateHolder,
    private val norveTroNavigator: NorveTroNavigator
) : NorveTroCallback {
    override fun invoke() {
        val newSlot = kmmNorveTroStateHolder.getState().slot
        // Restarts and notifies navigation only when updateState yields true for the slot
        // comparison.
        val shouldStart = norveTroStateHolder.processEvent {
            it.slot != newSlot
        }

        if (shouldStart) {
            norveTroStateHolder.start()
            norveTroNavigator.navigateToSlotsStart()
        }
    }
}
