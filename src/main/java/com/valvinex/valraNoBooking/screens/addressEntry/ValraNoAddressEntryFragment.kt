package com.valvinex.valraNoBooking.screens.addressEntry

import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.booking.ValraNoBookingBaseFragment
import binding.ComposeViewBinding
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.analytics.EventProvider
import com.valvinex.uiComponents.compose.components.BdTopAppBar
import com.valvinex.uiComponents.compose.dialogs.alert.BdAlertDialog
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.screens.addressEntry.AddressEntryAnalytics
import com.valvinex.uiComponents.screens.addressEntry.AddressEntryScreen
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Also supplies the analytics events for this screen, taken from an AddressEntryAnalytics
 * instance.
 */
internal class ValraNoAddressEntryFragment : ValraNoBookingBaseFragment(), EventProvider {

    private val kmmEvents = AddressEntryAnalytics()
    private val viewModel: ValraNoAddressEntryViewModel by viewModel()

    @Composable
    fun ValraNoAddressEntryScreen() {
        Scaffold(
            topBar = {
                BdTopAppBar(
                    title = viewModel.title,
                    navigationIcon = {
                        IconButton(onClick = viewModel::onCloseClick) {
                            Icon(imageVector = Icons.Default.Close, contentDescription = null)
                        }
                    },
                    onBackClick = getBackAction()
                )
            }
        ) { paddings ->
            AddressEntryScreen(
                viewModel = viewModel,
                onBackClick = { clearBackStackHistory() },
                modifier = Modifier.padding(top = paddings.calculateTopPadding())
            )
        }
    }

    override fun onBind(savedInstanceState: Bundle?): ComposeViewBinding {
        return getBinding().apply {
            composeView.setContent {
                BdTheme {
                    // The Box stacks the alert dialog over the scaffold, so a shown dialog draws
                    // above the address screen.
                    Box {
                        ValraNoAddressEntryScreen()

                        BdAlertDialog(viewModel.dialog)
                    }
                }
            }
        }
    }

    /**
     * Each event property and fetch call below passes straight through to kmmEvents.
     */
    override val event: KmmEventWithParams
        get() = kmmEvents.event

    override val fallbackEvent: KmmEventWithParams
        get() = kmmEvents.fallbackEvent

    override suspend fun fetchEvent() = kmmEvents.fetchEvent()

    override suspend fun fetchFallbackEvent() = kmmEvents.fetchFallbackEvent()
}
