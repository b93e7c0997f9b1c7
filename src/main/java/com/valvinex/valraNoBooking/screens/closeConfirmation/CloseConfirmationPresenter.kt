/*
 * Drives the close confirmation: dismiss() logs a close-button analytics event and shows an alert
 * dialog whose texts come from string resources, and confirming that dialog calls start() on the
 * booking controller. The dialog's state is set once, during construction, so later changes to the
 * string resources are not picked up.
 */
package com.valvinex.valraNoBooking.screens.closeConfirmation

import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.analytics.CloseButtonClick as CloseButtonClickEvent
import com.valvinex.base.domain.StringResources
import com.valvinex.valraNoBooking.domain.TestBookingController
import com.valvinex.uiComponents.compose.dialogs.alert.AlertDialogViewModel
import com.valvinex.uiComponents.compose.dialogs.alert.BaseAlertDialogViewModel
import navigation.StringKeys

class CloseConfirmationPresenter(
    private val stringsProvider: StringResources,
    private val navigator: TestBookingController,
    private val analytics: AnalyticsFlowTracker,
) : CloseConfirmation {
    override val dialog: BaseAlertDialogViewModel =
        object: BaseAlertDialogViewModel(analytics) {
            // Reads the four strings once; the dialog title uses the closeConfirmationTitle key,
            // the body the closeConfirmationMessage key, and the confirm and dismiss buttons the
            // Confirm and Cancel keys.
            init {
                val confirmationText: String = stringsProvider.getString(StringKeys.closeConfirmationConfirm)
                val actionText: String = stringsProvider.getString(StringKeys.closeConfirmationCancel)
                val dismissText: String = stringsProvider.getString(StringKeys.closeConfirmationTitle)
                val cancelText: String = stringsProvider.getString(StringKeys.closeConfirmationMessage)

                setState(
                    AlertDialogViewModel.State.Data(
                        title = dismissText,
                        text = cancelText,
                        confirmButtonTitle = confirmationText,
                        dismissButtonTitle = actionText
                    )
                )
            }

            override fun onConfirmClick()  {
                // Keeps the inherited confirm handling and runs it before the controller starts.
                super.onConfirmClick()
                navigator.start()
            }
        }

    override fun dismiss()  {
        analytics.logEventWithParams(CloseButtonClickEvent)
        dialog.show()
    }
}
