/*
 * Shows a Compose confirmation screen inside a booking fragment and reports a fixed screen-view
 * analytics event. onBind fills the compose view with the screen and an alert dialog, both driven
 * by one view model, then returns the binding.
 */
package com.valvinex.valraNoBooking.screens.applicationConfirmation

import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Alignment
import app.booking.ValraNoBookingBaseFragment
import com.valvinex.analytics.EventProvider
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.analytics.ScreenView
import com.valvinex.uiComponents.compose.dialogs.alert.BdAlertDialog
import com.valvinex.uiComponents.compose.theme.BdTheme
import app.ui.bindings.ComposeViewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ValraNoApplicationConfirmationFragment : ValraNoBookingBaseFragment(),
    EventProvider {

    /**
     * Koin resolves this lazily on first access, so the screen and the dialog share one instance.
     */
    private val viewModel: ValraNoApplicationConfirmationViewModelImpl by viewModel()

    /**
     * Created once per fragment, so getEvent returns the same object on every call.
     */
    private val analyticsEvent: KmmEventWithParams = ScreenView("medicalTestBooking_appointment")

    override fun onBind(savedInstanceState: Bundle?): ComposeViewBinding {
        val binding = binding
        binding.composeView.setContent {
            BdTheme(scope = scope) {
                Box(
                    contentAlignment = Alignment.Center
                ) {
                    ValraNoApplicationConfirmationScreen(
                        viewModel = viewModel,
                        onBackClick = onBackClick,
                        onHideKeyboard = { clearBackStackHistory() }
                    )
                    // Declared after the screen in the same Box, so the dialog draws above it.
                    BdAlertDialog(
                        viewModel = viewModel.dialog
                    )
                }
            }
        }
        return binding
    }

    override fun getEvent(): KmmEventWithParams = analyticsEvent
}
