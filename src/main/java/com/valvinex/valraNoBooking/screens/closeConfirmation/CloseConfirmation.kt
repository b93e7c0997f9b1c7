package com.valvinex.valraNoBooking.screens.closeConfirmation

import com.valvinex.uiComponents.compose.dialogs.alert.AlertDialogViewModel

/**
 * The booking screens' close action (Kotlin source of CloseConfirmation.java): [dismiss] asks
 * through [dialog] before the flow closes.
 */
interface CloseConfirmation {
    val dialog: AlertDialogViewModel

    fun dismiss()
}
