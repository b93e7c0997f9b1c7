/*
 * Builds the address entry screen in Compose inside a booking fragment and supplies the analytics
 * events for that screen. onBind fills the binding's compose view with the themed screen and an
 * alert dialog. The screen's scaffold wires the top bar's close and back actions and passes the
 * shared view model into AddressEntryScreen. The event methods all read from one
 * AddressEntryAnalytics instance that is held for the fragment's lifetime.
 */
package com.valvinex.valraNoBooking.screens.addressEntry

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
import androidx.compose.ui.Modifier
import app.booking.ValraNoBookingBaseFragment
import app.ui.bindings.ComposeViewBinding
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.analytics.EventProvider
import com.valvinex.analytics.KmmBaseParams
import com.valvinex.uiComponents.compose.components.BdTopAppBar
import com.valvinex.uiComponents.compose.dialogs.alert.BdAlertDialog
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.screens.addressEntry.AddressEntryAnalytics
import com.valvinex.uiComponents.screens.addressEntry.AddressEntryScreen
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ValraNoAddressEntryFragment : ValraNoBookingBaseFragment(), EventProvider {

    private val kmmEvents = AddressEntryAnalytics()
    /**
     * Resolved lazily through Koin and scoped to this fragment, so the top bar, the screen body
     * and the dialog all read the same instance.
     */
    private val viewModel: ValraNoAddressEntryViewModel by viewModel()

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ValraNoAddressEntryScreen() {
        // Only the scaffold's top padding is applied to the content, which keeps the screen below
        // the app bar. Close asks the view model to dismiss the flow, while back uses the base
        // fragment's onBackClick.
        Scaffold(
            topBar = {
                BdTopAppBar(
                    title = viewModel.title,
                    actions = {
                        IconButton(onClick = viewModel::onCloseClick) {
                            Icon(imageVector = Icons.Default.Close, contentDescription = null)
                        }
                    },
                    onBack = onBackClick
                )
            }
        ) { paddings ->
            AddressEntryScreen(
                viewModel = viewModel,
                onHideKeyboard = { clearBackStackHistory() },
                modifier = Modifier.padding(top = paddings.calculateTopPadding())
            )
        }
    }

    override fun onBind(savedInstanceState: Bundle?): ComposeViewBinding {
        // Returns the base class's binding after setting its content, so the compose tree is set
        // again each time onBind runs.
        return binding.apply {
            composeView.setContent {
                BdTheme(scope = scope) {
                    // The dialog is drawn after the screen inside the Box, so it is layered on top
                    // of it.
                    Box {
                        ValraNoAddressEntryScreen()

                        BdAlertDialog(viewModel.dialog)
                    }
                }
            }
        }
    }

    /**
     * Both getters return the tracker's current values. The fallback event may be null.
     */
    override fun getEvent(): KmmEventWithParams = kmmEvents.event

    override fun getFallbackEvent(): KmmEventWithParams? = kmmEvents.fallbackEvent

    /**
     * The suspending fetches delegate to the tracker and cast its results to the types this
     * interface expects.
     */
    override suspend fun fetchEvent() = kmmEvents.fetchEvent() as KmmEventWithParams?

    override suspend fun fetchFallbackEvent() = kmmEvents.fetchFallbackEvent() as KmmBaseParams?
}
