package com.valvinex.norveTro.domain

import navigation.NorveTroNavigator

class ResetOnSpecialtyChange(
    private val norveTroStateHolder: NorveTroStateHolder,
    private val kmmNorveTroStateHolder: KmmNorveTroStateHolder,
    private val norveTroNavigator: NorveTroNavigator,
) : NorveTroAction {

    override fun invoke() {
        val newClinic = kmmNorveTroStateHolder.getState().clinic
        // Restarts and notifies navigation only when updateState yields true for the clinic
        // comparison.
        val shouldStart = norveTroStateHolder.processEvent {
            it.clinic != newClinic
        }

        if (shouldStart) {
            norveTroStateHolder.start()
            norveTroNavigator.navigateToClinicsList()
        }
    }
}
