/*
 * Builds the application confirmation screen as a Scaffold with a top bar, a snackbar host and the
 * content screen, all driven by one view model. Back goes to onBackClick and the close icon to the
 * view model. Each message from the view model's events flow becomes a snackbar, and tapping its
 * action calls back into the view model.
 */
package com.valvinex.valraNoBooking.screens.applicationConfirmation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.valvinex.uiComponents.compose.components.BdTopAppBar
import com.valvinex.uiComponents.compose.components.uikit.BdSnackbarHost
import com.valvinex.uiComponents.extensions.collectOnCreated
import navigation.StringKeys

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ValraNoApplicationConfirmationScreen(
    viewModel: ApplicationConfirmationState,
    onBackClick: () -> Unit,
    onHideKeyboard: () -> Unit,
) {
    // remember keeps one SnackbarHostState across recompositions, so the effect below shows
    // snackbars on the same host that BdSnackbarHost draws.
    val snackbarHostState = remember { SnackbarHostState() }
    val lifecycleOwner = LocalLifecycleOwner.current

    // Read here because stringResource is composable and cannot be called inside the effect's
    // coroutine.
    val actionLabel = stringResource(StringKeys.snackbarActionLabel)

    // Keyed on the flow instance, so collection restarts only when events is replaced, not on
    // every recomposition.
    LaunchedEffect(viewModel.events) {
        viewModel.events.collectOnCreated(lifecycleOwner) {
            // showSnackbar suspends until the snackbar is dismissed or its action tapped, so
            // messages are handled one at a time.
            when (snackbarHostState.showSnackbar(message = it, actionLabel = actionLabel)) {
                SnackbarResult.Dismissed -> {}
                SnackbarResult.ActionPerformed -> viewModel.onSnackbarActionClick()
            }
        }
    }

    Scaffold(
        topBar = {
            BdTopAppBar(
                title = viewModel.title,
                onBack = onBackClick,
                actions = {
                    IconButton(onClick = viewModel::onCloseClick) {
                        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                    }
                },
            )
        },
        snackbarHost = {
            BdSnackbarHost(snackbarHostState)
        },
    ) { paddings ->
        ValraNoApplicationConfirmationContentScreen(
            viewModel = viewModel,
            paddings = paddings,
            onHideKeyboard = onHideKeyboard,
        )
    }
}
