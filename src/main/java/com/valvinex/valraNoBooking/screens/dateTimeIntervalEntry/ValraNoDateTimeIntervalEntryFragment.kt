/*
 * Hosts a Compose booking screen for entering date and time intervals. onBind sets the content
 * under the app theme, with the screen and an alert dialog in one centered Box. A Scaffold gives
 * the screen a top bar with close and back actions and passes its top inset to the content as
 * padding. A single Koin view model feeds both the interval entry screen and the dialog, and the
 * fragment reports a screen-view analytics event.
 */
package com.valvinex.valraNoBooking.screens.dateTimeIntervalEntry

import com.valvinex.R.string as StringResources

import android.os.Bundle

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import app.booking.ValraNoBookingBaseFragment

import com.valvinex.analytics.EventProvider
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.analytics.ScreenView
import com.valvinex.uiComponents.compose.components.BdTopAppBar
import com.valvinex.uiComponents.compose.dialogs.alert.BdAlertDialog
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.screens.dateTimeIntervals.DateTimeIntervalsEntryScreen

import app.ui.bindings.ComposeViewBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ValraNoDateTimeIntervalEntryFragment :
    ValraNoBookingBaseFragment(),
    EventProvider {

    /**
     * Koin resolves this lazily on first access, scoped to this fragment, so the screen and dialog
     * share one instance.
     */
    private val viewModel by viewModel<DateTimeIntervalEntryViewModel>()

    override fun onBind(savedInstanceState: Bundle?): ComposeViewBinding {
        // Reads the binding once so the view given content is the same instance that is returned.
        val binding = binding
        binding.composeView.setContent {
            BdTheme {
                Box(contentAlignment = Alignment.Center) {
                    ValraNoDateTimeIntervalEntryScreen()

                    // Drawn after the screen inside the Box, so the dialog is layered above it.
                    BdAlertDialog(viewModel.dialog)
                }
            }
        }
        return binding
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun ValraNoDateTimeIntervalEntryScreen() {
        // Close delegates to the view model's dismiss, while back uses the base fragment's
        // onBackClick, so the two actions can behave differently.
        Scaffold(
            topBar = {
                BdTopAppBar(title = stringResource(StringResources.dateTimeSelectionTitle), actions = {
                    IconButton(onClick = viewModel::dismiss) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                    }
                }, onBack = onBackClick)
            },
            content = { paddings ->
                DateTimeIntervalsEntryScreen(
                    viewModel = viewModel,
                    modifier = Modifier.padding(top = paddings.calculateTopPadding())
                )
            }
        )
    }

    /**
     * Identifies this screen to analytics as "datetime_selection".
     */
    override fun getEvent(): KmmEventWithParams = ScreenView(screenName = "datetime_selection")
}
