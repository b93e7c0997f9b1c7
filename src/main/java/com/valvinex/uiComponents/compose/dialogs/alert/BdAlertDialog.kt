/*
 * Renders the view model's content as a Material 3 alert dialog. Content is checked first: while
 * it is Initial nothing is drawn, and once it is Data, visibility decides whether the dialog
 * appears. Button and dismissal callbacks go straight back to the view model. In the base class
 * these set the visibility flow to false, so the dialog disappears on the next recomposition.
 */
package com.valvinex.uiComponents.compose.dialogs.alert

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.window.DialogProperties
import com.valvinex.uiComponents.compose.components.BdTextButton
import com.valvinex.uiComponents.compose.components.BdText
import com.valvinex.uiComponents.compose.components.collectAsStateLifecycleAware
import com.valvinex.uiComponents.compose.theme.BdTheme

@Composable
fun BdAlertDialog(
    viewModel: AlertDialogViewModel,
) {

    val state by viewModel.state.collectAsState()
    // Binding the state to a local val lets the Data branch smart-cast it and read its fields.
    when (val data = state) {
        is AlertDialogViewModel.State.Data -> {

            // The initial value is false, so the dialog stays closed until the visibility flow
            // reports true.
            if (viewModel.visible.collectAsStateLifecycleAware(false).value) {
                // Setting usePlatformDefaultWidth to false removes the platform's default width
                // limit on the dialog window. A null title or text is drawn as an empty string
                // rather than left out. A null dismiss title leaves the dismiss slot empty.
                AlertDialog(
                    onDismissRequest = viewModel::onDismiss,
                    properties = DialogProperties(
                        usePlatformDefaultWidth = false,
                    ),
                    dismissButton = {
                        data.dismissButtonTitle?.let { title ->
                            BdTextButton(
                                onClick = viewModel::onDismissClick,
                                content = {
                                    Text(title)
                                },
                            )
                        }
                    },
                    confirmButton = {
                        BdTextButton(
                            onClick = viewModel::onConfirmClick,
                            colors = ButtonDefaults.textButtonColors(
                                contentColor = BdTheme.colors.accent,
                            ),
                            content = {
                                Text(data.confirmButtonTitle)
                            }
                        )
                    },
                    title = {
                        BdText(
                            text = data.title.orEmpty(),
                            style = BdTheme.typography.titleLarge,
                        )
                    },
                    text = {
                        BdText(
                            text = data.text.orEmpty(),
                            style = BdTheme.typography.bodyMedium,
                        )
                    },
                )
            }
        }

        AlertDialogViewModel.State.Initial -> {
            // No dialog until data has been set
        }
    }

}
