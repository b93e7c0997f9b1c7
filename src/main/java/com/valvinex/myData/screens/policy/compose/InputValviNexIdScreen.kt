/*
 * Builds a Compose screen where the user types a numeric id and accepts consent documents before
 * continuing. InputValviNexIdScreen places InputValviNexIdView inside a Scaffold and passes it the
 * view model's flows and callbacks. The view turns each flow into Compose State with
 * collectAsState, so a new flow value recomposes the matching part. Edits go back into the same
 * MutableStateFlows, so the view model holds the state, not the composables. A top-bar phone
 * action, a continue button and URL or info taps all call back into the view model.
 */
package com.valvinex.myData.screens.policy.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.valvinex.base.domain.DefaultLabels
import com.valvinex.myData.R
import com.valvinex.myData.screens.policy.AddRelativeViewModel
import com.valvinex.uiComponents.compose.components.BdButton
import com.valvinex.uiComponents.compose.components.BdButtonStyle
import com.valvinex.uiComponents.compose.components.BdTextField
import com.valvinex.uiComponents.compose.components.BdTopAppBar
import com.valvinex.uiComponents.compose.theme.BdTheme as BdThemeAccessors
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag
import consent.model.ConsentText
import legaldocuments.toLegalDocuments
import consent.ui.ConsentView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The opt-in lets the Material3 calls below that carry the experimental marker compile without
 * warnings.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun InputValviNexIdScreen(
    viewModel: AddRelativeViewModel,
    title: String,
    onBackClick: () -> Unit
) {
    // The content lambda's paddings go to the view, so the content starts below the top app bar
    // instead of under it.
    Scaffold(
        topBar = {
            BdTopAppBar(
                title = title,
                onBack = onBackClick,
                actions = {
                    IconButton(onClick = viewModel::invokeUseCase) {
                        Icon(
                            painter = painterResource(R.drawable.ic_phone),
                            contentDescription = null
                        )
                    }
                }
            )
        }
    ) { paddings ->
        InputValviNexIdView(
            modifier = Modifier.padding(paddings),
            valviNexId = viewModel.patientIdInput,
            valviNexIdError = viewModel.errorMessage,
            isConsentAccepted = viewModel.childPolicyFlow,
            isConsentError = viewModel.submittingFlow,
            consentDocuments = viewModel.consentDocumentData?.toLegalDocuments(),
            onUrlClicked = viewModel::openUrl,
            onContinueButtonClick = { viewModel.onContinueButtonClick() },
            onInfoClicked = viewModel::onInfoClicked
        )
    }
}

/**
 * Takes flows rather than plain values, so one parameter can be both read, through collectAsState,
 * and written, by handing the MutableStateFlow to a child. A null consentDocuments is passed on to
 * ConsentView unchanged.
 */
@Composable
fun InputValviNexIdView(
    modifier: Modifier = Modifier,
    valviNexId: MutableStateFlow<String>,
    valviNexIdError: StateFlow<String?>,
    isConsentAccepted: MutableStateFlow<Boolean>,
    isConsentError: MutableStateFlow<Boolean>,
    consentDocuments: ConsentText?,
    onUrlClicked: (String) -> Unit,
    onContinueButtonClick: () -> Unit,
    onInfoClicked: () -> Unit
) {
    // The Box stacks its children, and each child's align places it: the column at TopCenter and
    // the continue button at BottomCenter.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(BdThemeAccessors.colors.background)
    ) {
        // spacedBy(32.dp) puts a fixed 32 dp gap between the id input and the consent view.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter),
            verticalArrangement = Arrangement.spacedBy(32.dp)
        ) {
            // The same id flow goes in twice: as collected State for showing the text, and as the
            // raw flow so that typing can write to it.
            ValviNexIdTextInput(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                valviNexId = valviNexId.collectAsState(),
                valviNexIdError = valviNexIdError.collectAsState(),
                valviNexIdFlow = valviNexId,
                onInfoClicked = onInfoClicked
            )

            // Arguments are positional, so their order must match ConsentView's parameters:
            // modifier, accepted state, accepted flow, error state, documents, then the URL
            // callback.
            ConsentView(
                Modifier.fillMaxWidth(),
                isConsentAccepted.collectAsState(),
                isConsentAccepted,
                isConsentError.collectAsState(),
                consentDocuments,
                onUrlClicked
            )
        }

        Spacer(modifier = Modifier.fillMaxHeight())

        // Modifiers apply in order: 12 dp bottom padding, then 16 dp on each side, all within the
        // Box's bottom-centre slot.
        ContinueButton(
            Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(bottom = 12.dp)
                .padding(horizontal = 16.dp)
                .withTestTag(CommonUiIdentifier.ButtonSubmit),
            onClick = onContinueButtonClick
        )
    }
}

/**
 * Draws the id field with a tappable info icon, with the error text below it.
 */
@Composable
private fun ValviNexIdTextInput(
    modifier: Modifier = Modifier,
    valviNexId: State<String>,
    valviNexIdError: State<String?>,
    valviNexIdFlow: MutableStateFlow<String>,
    onInfoClicked: () -> Unit
) {
    Column(modifier = modifier) {
    BdTextField(
        value = valviNexId.value,
        // Typed text goes straight into the view model's flow
        onValueChange = { valviNexIdFlow.value = it },
        modifier = Modifier.fillMaxWidth(),
        label = stringResource(R.string.best_doctor_id_format, DefaultLabels.label),
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Number
        ),
        trailingIcon = {
            Image(
                painter = painterResource(R.drawable.ic_info),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable(onClick = onInfoClicked)
                    .withTestTag(CommonUiIdentifier.IconInfo)
            )
        },
        singleLine = true
    )
    // A null error draws nothing, so the column holds only the field; any non-null string appears
    // under it in the theme's error colour.
    valviNexIdError.value?.let { Text(text = it, color = BdThemeAccessors.colors.error) }
    }
}

/**
 * Shows the continue_button string in the PRIMARY_L style and passes taps to onClick.
 */
@Composable
private fun ContinueButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    BdButton(
        onClick = onClick,
        modifier = modifier.withTestTag(CommonUiIdentifier.ButtonSubmit),
        style = BdButtonStyle.PRIMARY_L,
        content = {
            Text(text = stringResource(R.string.continue_button))
        }
    )
}
