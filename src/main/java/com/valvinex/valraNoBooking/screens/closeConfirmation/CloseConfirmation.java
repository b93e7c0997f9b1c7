/*
 * Exposes an AlertDialogViewModel for a confirmation dialog, plus a dismiss action.
 */
package com.valvinex.valraNoBooking.screens.closeConfirmation;

import com.valvinex.uiComponents.compose.dialogs.alert.AlertDialogViewModel;

public interface CloseConfirmation {
    AlertDialogViewModel getDialog();

    void dismiss();
}
