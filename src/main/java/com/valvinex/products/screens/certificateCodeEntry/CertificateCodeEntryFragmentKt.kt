/*
 * Builds the Compose screen where a user types a certificate code and activates it. A Scaffold
 * hosts the snackbars and passes its insets down to a Box with three layers: a close icon, a
 * scrolling column (header image, title, code field) and an activate button pinned to the bottom.
 * The code and the field's placeholder come from the view model's certificateCode and message
 * state. Edits go back through onCertificateCodeChanged, and clicks go to onCloseClick and
 * onActivateClick. Errors from viewModel.errors appear as snackbars, and tapping a snackbar's
 * action calls dismissError.
 */
package com.valvinex.products.screens.certificateCodeEntry

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.valvinex.base.domain.DefaultLabels
import com.valvinex.uiComponents.compose.components.BdButton
import com.valvinex.uiComponents.compose.components.BdButtonStyle
import com.valvinex.uiComponents.compose.components.BdText
import com.valvinex.uiComponents.compose.components.BdTextField
import com.valvinex.uiComponents.compose.components.modifiers.imeVerticalScroll
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.extensions.observeWithLifecycle
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag
import com.valvinex.R

@Composable
fun CertificateCodeEntryScreen(viewModel: CertificateCodeEntryViewModel) {
    // remember keeps one SnackbarHostState across recompositions, so a snackbar that is showing is
    // not lost when the screen recomposes.
    val snackbarHostState = remember { SnackbarHostState() }
    val lifecycleOwner = LocalLifecycleOwner.current
    // The label is resolved here because stringResource is composable and cannot be called inside
    // the effect's coroutine.
    val labelAction = stringResource(R.string.ui_error_dismiss_action_label_new)

    // The effect is keyed on the errors object, so observation restarts only if the view model
    // exposes a different instance. showSnackbar suspends until the snackbar is dismissed or its
    // action is tapped.
    LaunchedEffect(viewModel.errors) {
        viewModel.errors.observeWithLifecycle(lifecycleOwner) { errorText ->
            when (
                snackbarHostState.showSnackbar(
                    message = errorText,
                    actionLabel = labelAction
                )
            ) {
                // A timeout or swipe leaves the view model's error state alone. Only tapping the
                // action label calls dismissError.
                SnackbarResult.Dismissed -> Unit
                SnackbarResult.ActionPerformed -> viewModel.dismissError()
            }
        }
    }

    Scaffold(
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                snackbar = { snackbarData ->
                    Snackbar(snackbarData = snackbarData)
                }
            )
        }
    ) { paddings ->
        CertificateCodeEntryContentScreen(viewModel = viewModel, paddings = paddings)
    }
}

@Composable
private fun CertificateCodeEntryContentScreen(viewModel: CertificateCodeEntryViewModel, paddings: PaddingValues) {
    // Box children stack in declaration order. zIndex(1f) lifts the close icon above Content even
    // though it is declared first. Because clickable sits after the outer 16/8 dp padding, that
    // margin is not tappable, while the inner top-inset padding is.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(BdTheme.colors.background)
    ) {
        // Close button is drawn above the scrolling content
        Image(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = "",
            modifier = Modifier
                .padding(top = 16.dp, end = 8.dp)
                .align(Alignment.TopEnd)
                .clickable(
                    onClick = {
                        viewModel.onCloseClick()
                    }
                )
                .zIndex(1f)
                .padding(top = paddings.calculateTopPadding())
                .withTestTag(UiIdentifier.ButtonClose),
            contentScale = ContentScale.FillBounds
        )
        Content(viewModel, paddings)
        // The button is declared after Content and aligned to the bottom, so it draws over the
        // lower part of the scrolling column.
        BdButton(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(16.dp)
                .withTestTag(UiIdentifier.ButtonActivate),
            style = BdButtonStyle.PRIMARY_L,
            onClick = {
                viewModel.onActivateClick()
            }
        ) {
            Text(stringResource(R.string.certificate_activate))
        }
    }
}

@Composable
private fun Content(viewModel: CertificateCodeEntryViewModel, paddings: PaddingValues) {
    // The same scrollState drives the column and is handed to the field's imeVerticalScroll
    // modifier, together with the Scaffold paddings.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .verticalScroll(scrollState)
    ) {
        // Crop with BottomCenter keeps the bottom of the picture when it is trimmed to the width,
        // and the clip rounds only the two bottom corners.
        Image(
            painter = painterResource(R.drawable.certificate_header),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(bottomStart = 24.dp, bottomEnd = 24.dp)),
            alignment = Alignment.BottomCenter,
            contentScale = ContentScale.Crop
        )
        Column(
            Modifier
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LabelContent()
            // The field is controlled. It shows whatever certificateCode holds, so typed text
            // appears only after onCertificateCodeChanged causes the view model to emit a new
            // value.
            val code by viewModel.certificateCode.collectAsState()
            // The placeholder text is read from the view model's message flow rather than from a
            // fixed resource.
            BdTextField(
                value = code,
                onValueChange = {
                    viewModel.onCertificateCodeChanged(it)
                },
                label = stringResource(R.string.certificate_code_placeholder),
                placeholder = viewModel.message.collectAsState().value,
                singleLine = true,
                modifier = Modifier
                    .imeVerticalScroll(scrollState, paddings)
                    .withTestTag(UiIdentifier.InputCertificate)
            )
            // The 125 dp spacer lets the field scroll up clear of the bottom-pinned activate
            // button instead of staying hidden under it.
            Spacer(Modifier.size(125.dp))
        }
    }
}

@Composable
private fun LabelContent() {
    // LabelContent emits into the caller's Column, so these spacers add 40 dp above and 20 dp
    // below the title in that column's vertical flow.
    Spacer(Modifier.size(40.dp))
    // The title resource is formatted with DefaultLabels.label as its argument.
    BdText(
        text = stringResource(R.string.certificate_code_entry_title, DefaultLabels.label),
        style = BdTheme.typography.titleLarge,
        color = BdTheme.colors.primary,
        textAlign = TextAlign.Center,
        modifier = Modifier.withTestTag(CommonUiIdentifier.TextTitle)
    )
    Spacer(Modifier.size(20.dp))
}
