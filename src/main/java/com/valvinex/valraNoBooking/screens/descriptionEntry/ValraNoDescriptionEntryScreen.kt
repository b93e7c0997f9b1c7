/*
 * Builds the Compose screen where a user types a description, manages attached documents, then
 * continues. The outer composable sets up a Scaffold with a top bar, a snackbar host and a
 * remembered error callback. The private content composable receives that callback along with the
 * Scaffold paddings. Content reads the description, its error and the submit label from view-model
 * flows through collectAsState, and sends edits and clicks back through view-model methods. A
 * separate event flow from the view model calls show() on a remembered visibility holder that is
 * passed to DocFilesList, and document errors travel up as strings to the snackbar.
 */
package com.valvinex.valraNoBooking.screens.descriptionEntry

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvinex.document.view.DocFilesList
import com.valvinex.document.view.VisibilityHolder as DocFilesListState
import com.valvinex.uiComponents.compose.components.BdButton
import com.valvinex.uiComponents.compose.components.BdButtonStyle
import com.valvinex.uiComponents.compose.components.BdHeader
import com.valvinex.uiComponents.compose.components.BdText
import com.valvinex.uiComponents.compose.components.BdTextArea
import com.valvinex.uiComponents.compose.components.BdTopAppBar
import com.valvinex.uiComponents.compose.components.uikit.BdSnackbarHost
import com.valvinex.uiComponents.compose.theme.BdDimensions
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.uiIdentifier
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import res.Strings
import androidx.compose.ui.res.stringResource

/**
 * Экран ввода описания и загрузки прикрепленных файлов.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ValraNoDescriptionEntryScreen(
    viewModel: ValraNoDescriptionEntryViewModel,
    onBackClick: () -> Unit,
    onHideKeyboard: () -> Unit,
) {
    // Remembered so the same host survives recomposition; the Scaffold's snackbar slot and the
    // error callback share this one instance.
    val snackbarHostState = remember { SnackbarHostState() }
    // showSnackbar is a suspend function, so the error callback needs a coroutine scope tied to
    // this composition to call it from a plain lambda.
    val scope = rememberCoroutineScope()

    // Keyed on scope, so the lambda object stays the same across recompositions and changes only
    // if the scope does; DocFilesList therefore gets a stable reference.
    val docFilesError: (String) -> Unit = remember(scope) {
        { errorMessage ->
            scope.launch {
                // Each error launches its own coroutine; SnackbarHostState shows one snackbar at a
                // time, so a second error waits until the first Short snackbar is dismissed.
                snackbarHostState.showSnackbar(errorMessage, duration = SnackbarDuration.Short)
            }
        }
    }

    // The content applies only the top padding from the Scaffold; the bottom edge is handled by
    // the submit button's own padding.
    Scaffold(
        topBar = {
            BdTopAppBar(
                title = stringResource(Strings.valraNoDescriptionTitle),
                actions = {
                    IconButton(
                        onClick = viewModel::onCloseClick,
                    ) {
                        // The close icon has a null contentDescription, so accessibility services
                        // get no label from the icon itself.
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null,
                        )
                    }
                },
                onBack = onBackClick,
            )
        },
        snackbarHost = { BdSnackbarHost(snackbarHostState) },
    ) { paddings ->
        ValraNoDescriptionEntryScreenContent(
            viewModel = viewModel,
            paddings = paddings,
            onHideKeyboard = onHideKeyboard,
            onDocFilesError = docFilesError,
        )
    }
}

/**
 * Lays out a scrolling column holding the text area, the attachments header, the subtitle and the
 * file list, and overlays the submit button at the bottom of the same Box.
 */
@Composable
private fun ValraNoDescriptionEntryScreenContent(
    viewModel: ValraNoDescriptionEntryViewModel,
    paddings: PaddingValues,
    onHideKeyboard: () -> Unit,
    onDocFilesError: (String) -> Unit,
) {
    // Remembered without keys, so one holder lives while this content stays in composition and is
    // shared by the event collector below and by DocFilesList.
    val docFilesListState: DocFilesListState = remember { DocFilesListState() }

    // Сбрасываем список файлов по событию из ViewModel
    LaunchedEffect(true) {
        // The constant key starts collection once on entering composition and cancels it on
        // leaving; collectLatest cancels an unfinished handler when a newer event arrives.
        viewModel.docFilesResetEvents().collectLatest {
            // The emitted value is ignored; every event only calls show() on the shared holder.
            docFilesListState.show()
        }
    }

    // The Box lets the button aligned to BottomCenter float over the column instead of taking a
    // place in it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = BdTheme.colors.background,
            )
            .padding(
                top = paddings.calculateTopPadding(),
            ),
    ) {
        // Scrolls vertically so a long description and many files stay reachable; the button sits
        // outside this column and does not scroll.
        Column(
            modifier = Modifier
                .align(
                    alignment = Alignment.TopCenter,
                )
                .verticalScroll(
                    state = rememberScrollState(),
                ),
        ) {
            Spacer(
                modifier = Modifier
                    .height(16.dp),
            )

            // Controlled input: the shown text comes from the view model's flow, so a typed
            // character appears only after onDescriptionChange leads to a new value in
            // description().
            BdTextArea(
                modifier = Modifier
                    .padding(
                        horizontal = 16.dp,
                    )
                    .uiIdentifier(
                        identifier = CommonUiIdentifier.Input,
                    ),
                text = viewModel.description().collectAsState().value,
                onValueChange = { viewModel.onDescriptionChange(it) },
                placeholder = stringResource(Strings.valraNoDescriptionHint),
                errorText = viewModel.descriptionError().collectAsState().value,
                textColor = BdTheme.colors.textPrimary,
            )

            Spacer(
                modifier = Modifier
                    .height(24.dp),
            )

            // The add icon in this header is the only call to onAttachFileClick on the screen.
            BdHeader(
                text = stringResource(Strings.valraNoAttachmentsTitle),
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        end = 2.dp,
                    )
                    .uiIdentifier(
                        identifier = CommonUiIdentifier.TextPrimaryHeader,
                    ),
                leadingIcon = {
                    IconButton(
                        onClick = { viewModel.onAttachFileClick() },
                        modifier = Modifier
                            .uiIdentifier(
                                identifier = CommonUiIdentifier.ButtonAttachment,
                            ),
                    ) {
                        Icon(
                            imageVector = Icons.Default.Add,
                            contentDescription = null,
                        )
                    }
                },
            )

            BdText(
                text = stringResource(Strings.valraNoAttachmentsSubtitle),
                modifier = Modifier
                    .padding(
                        horizontal = 16.dp,
                    )
                    .uiIdentifier(
                        identifier = CommonUiIdentifier.TextSubtitle,
                    ),
                color = BdTheme.colors.textSecondary,
                style = BdTheme.typography.titleMedium,
            )

            Spacer(
                modifier = Modifier
                    .height(8.dp),
            )

            // The list takes the shared holder for visibility and reports failures through
            // onDocFilesError, which ends in the snackbar set up by the outer composable.
            DocFilesList(
                visibility = docFilesListState,
                docFilesError = onDocFilesError,
            )

            // Leaves 80 dp of empty space at the end so the last items can scroll above the
            // overlaid submit button instead of staying behind it.
            Spacer(
                modifier = Modifier
                    .height(80.dp),
            )
        }

        // onHideKeyboard runs before onContinueClick, so the keyboard is already closing when the
        // view model reacts to the click.
        BdButton(
            onClick = {
                onHideKeyboard()
                viewModel.onContinueClick()
            },
            modifier = Modifier
                .padding(
                    horizontal = BdDimensions.defaultPadding,
                )
                .padding(
                    bottom = BdDimensions.defaultPadding,
                )
                .fillMaxWidth()
                .align(
                    alignment = Alignment.BottomCenter,
                )
                .uiIdentifier(
                    identifier = CommonUiIdentifier.ButtonSubmit,
                ),
            style = BdButtonStyle.PRIMARY_L,
        ) {
            // The label is read from a view-model flow inside the button content, so a new label
            // updates the button text without any other input.
            val buttonText by viewModel.submitButtonText().collectAsState()
            Text(text = buttonText)
        }
    }
}
