/*
 * Draws the address entry screen from an AddressEntryViewModel. A text area at the top shows the
 * query, the error text and the suggestions, and a full-width button at the bottom hides the
 * keyboard and then clears the view model. The error and suggestion flows are collected as Compose
 * state, so each new value recomposes the text area, and typed text goes back through
 * updateDescription.
 */
package com.valvinex.uiComponents.screens.addressEntry

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvinex.uiComponents.compose.components.BdButton
import com.valvinex.uiComponents.compose.components.BdButtonStyle
import com.valvinex.uiComponents.compose.components.BdTextArea
import com.valvinex.uiComponents.compose.theme.BdTheme
import androidx.compose.ui.res.stringResource
import com.valvinex.R

@Composable
fun AddressEntryScreen(
    viewModel: AddressEntryViewModel,
    onHideKeyboard: () -> Unit,
    modifier: Modifier = Modifier,
) {

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(BdTheme.colors.background)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {

        val description: String? = viewModel.query
        // A null query is shown as an empty string.
        val initialDescription = description ?: ""
        val errorText = viewModel.errors
            .collectAsState("")
        val suggestionsText = viewModel.suggestions
            .collectAsState("")
        BdTextArea(
            Modifier
                .align(Alignment.TopCenter),
            errorText.value,
            remember(viewModel) { { value: String ->
                viewModel.updateDescription(value)
            }},
            initialDescription,
            suggestionsText.value,
            textColor = BdTheme.colors.textPrimary,
        )
        BdButton(
            onClick = remember(onHideKeyboard, viewModel) { fun() {
                onHideKeyboard()
                viewModel.clear()
            }},
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            style = BdButtonStyle.PRIMARY_L
        ) {
            // Labels the button with the selected address, or with the continue text when the
            // selected address is null.
            Text(viewModel.selectedAddress ?: stringResource(R.string.continue_button))
        }
    }
}
