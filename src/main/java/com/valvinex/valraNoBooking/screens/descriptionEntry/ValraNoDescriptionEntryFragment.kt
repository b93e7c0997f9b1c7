/*
 * Hosts the description-entry Compose screen inside the booking base fragment and reports a
 * screen-view event for it. The screen and an alert dialog driven by the same view model share one
 * centred Box.
 */
package com.valvinex.valraNoBooking.screens.descriptionEntry

import android.os.Bundle

import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Alignment

import com.valvinex.analytics.EventProvider
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.analytics.ScreenView
import com.valvinex.uiComponents.compose.dialogs.alert.BdAlertDialog
import com.valvinex.uiComponents.compose.theme.BdTheme

import app.booking.ValraNoBookingBaseFragment

import app.ui.bindings.ComposeViewBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

class ValraNoDescriptionEntryFragment : ValraNoBookingBaseFragment(), EventProvider {

  /**
   * Resolved lazily through Koin, so the view model is created on first access inside setContent.
   */
  private val viewModel by viewModel<ValraNoDescriptionEntryViewModelImpl>()
  override fun getEvent(): KmmEventWithParams = ScreenView("medicalTestBooking_creation")
  override fun onBind(savedInstanceState: Bundle?): ComposeViewBinding {
    return binding.apply {
      composeView.setContent {
        BdTheme(scope = scope) {
          Box(contentAlignment = Alignment.Center) {
            // Reads the base fragment's back handler once per composition and passes it through to
            // the screen.
            val navigator = onBackClick
            ValraNoDescriptionEntryScreen(
              viewModel = viewModel,
              onBackClick = navigator,
              onHideKeyboard = { clearBackStackHistory() }
            )

            // Placed after the screen in the Box, so the dialog is drawn above it.
            BdAlertDialog(viewModel.dialog)
          }
        }
      }
    }
  }
}
