/*
 * Renders a scrollable confirmation form from the view model's state. The form holds a research
 * description, a bulleted list of time intervals, an address, an editable comment and a files
 * list, and a submit button is pinned over the bottom of the screen. The main composable turns the
 * view model's flows into Compose state, so each new emission recomposes the blocks that read it.
 * Comment edits flow back through onCommentTextChanged. Pressing submit hides the keyboard first
 * and then calls the view model's close.
 */
package com.valvinex.valraNoBooking.screens.applicationConfirmation

import navigation.StringKeys
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.valvinex.document.view.DocFilesList
import com.valvinex.uiComponents.compose.components.BdButton
import com.valvinex.uiComponents.compose.components.BdButtonStyle
import com.valvinex.uiComponents.compose.components.BdText
import com.valvinex.uiComponents.compose.components.BdTextArea
import com.valvinex.uiComponents.compose.components.BdTextWithLabel
import com.valvinex.uiComponents.compose.components.FieldLabel
import com.valvinex.uiComponents.compose.components.BdExpandableText
import com.valvinex.uiComponents.compose.theme.BdTheme as BdThemeAccessors
import com.valvinex.uiComponents.compose.components.modifiers.imeVerticalScroll
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag

@Composable
fun ValraNoApplicationConfirmationContentScreen(
    viewModel: ValraNoApplicationConfirmationViewModel,
    paddings: PaddingValues,
    onHideKeyboard: () -> Unit,
) {
    // Reading through the delegate subscribes this composable, so every new state value triggers
    // recomposition of the blocks that use its fields.
    val state by viewModel.state.collectAsState()
    // The same instance is handed to the Column's verticalScroll and to the comment field's
    // imeVerticalScroll, so both act on one scroll position.
    val scrollState = rememberScrollState()

    // Only the top inset from paddings is applied here; the full paddings go on to
    // imeVerticalScroll instead.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = paddings.calculateTopPadding()),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            InformationBlock(
                title = stringResource(StringKeys.researchTitle),
                description = state.description,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .withTestTag(UiIdentifier.TextTitleResearch)
            )
            Spacer(modifier = Modifier.height(24.dp))
            TimeIntervalsBlock(
                timeIntervals = state.timeIntervals, modifier = Modifier
                    .padding(horizontal = 16.dp)
            )
            Spacer(modifier = Modifier.height(24.dp))
            InformationBlock(
                title = stringResource(StringKeys.address),
                description = state.address,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .withTestTag(UiIdentifier.TextTitleAddress)
            )
            Spacer(modifier = Modifier.height(24.dp))
            // The comment text and the string passed on as the field's hint come from two separate
            // flows, each collected on its own.
            val comment by viewModel.actions.collectAsState()
            val commentPlaceholder by viewModel.message.collectAsState()
            CommentEntry(
                text = comment,
                hint = commentPlaceholder,
                onValueChange = viewModel::onCommentTextChanged,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .imeVerticalScroll(scrollState, paddings),
            )
            Spacer(modifier = Modifier.height(24.dp))
            FilesEntry(
                modifier = Modifier.padding(
                    horizontal = 16.dp,
                )
            )
            // The 80 dp tail leaves room for the last block to scroll clear of the submit button,
            // which overlays the Column from below.
            Spacer(modifier = Modifier.size(80.dp))
        }
        // This is placed after the Column in the same Box and aligned to BottomCenter, so it is
        // drawn on top of the scrolling content rather than below it.
        BdButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .align(Alignment.BottomCenter)
                .withTestTag(CommonUiIdentifier.ButtonSubmit),
            onClick = {
                onHideKeyboard()
                viewModel.close()
            },
            style = BdButtonStyle.PRIMARY_L,
            content = { BdText(text = stringResource(StringKeys.submit)) }
        )
    }
}

@Composable
private fun InformationBlock(
    title: String,
    description: String,
    modifier: Modifier,
) {
    // It passes enabled = false and caps the text at four lines, so this block shows values but
    // does not take input.
    BdTextWithLabel(
        label = title,
        text = description,
        maxLines = 4,
        hint = stringResource(StringKeys.information),
        enabled = false,
        modifier = modifier.withTestTag(CommonUiIdentifier.Text)
    )
}

@Composable
private fun TimeIntervalsBlock(
    timeIntervals: List<String>,
    modifier: Modifier,
) {
    // FieldLabel and the text below are emitted straight into the caller's Column with no wrapper,
    // so the caller's modifier is applied to each child separately to give both the same padding.
    val textMeasurer = rememberTextMeasurer()
    val textStyle = BdThemeAccessors.typography.bodyMedium
    FieldLabel(
        text = stringResource(StringKeys.timeTitle),
        modifier = modifier.withTestTag(UiIdentifier.TextTitleDateTime)
    )
    Spacer(modifier = Modifier.height(4.dp))
    // An empty list shows a single placeholder line instead of the expandable bullet list.
    if (timeIntervals.isEmpty()) {
        BdText(
            text = stringResource(StringKeys.noTime),
            color = BdThemeAccessors.colors.textSecondary,
            style = textStyle,
            modifier = modifier.withTestTag(UiIdentifier.TextDateTime)
        )
    } else {
        // This is the pixel width of the bullet separator in the body style, measured once and
        // kept across recompositions.
        val separatorWidth = remember {
            textMeasurer.measure("  •  ", style = textStyle).size.width
        }
        // Wrapped lines are indented by the separator width so they line up with the interval text.
        val restLineIndent = with(LocalDensity.current) { separatorWidth.toSp() }
        // The restLine indent affects only the lines after the first in each paragraph, so the
        // bullet starts at the edge and the wrapped text sits under the interval. At density 2.0
        // and font scale 1, a 30 px separator becomes a 15 sp indent.
        val paragraphStyle = ParagraphStyle(textIndent = TextIndent(restLine = restLineIndent))
        val text = buildAnnotatedString {
            for (interval in timeIntervals) {
                // Each interval gets its own paragraph, so each one starts on a new line and gets
                // its own hanging indent. For example, ["9:00–10:00", "11:00–12:00"] yields two
                // paragraphs, "  •  9:00–10:00" and "  •  11:00–12:00".
                withStyle(paragraphStyle) {
                    append("  •  ")
                    append(interval)
                }
            }
        }
        // It is limited to four lines, and the expanding button reuses the information string as
        // its label.
        BdExpandableText(
            text = text,
            maxLines = 4,
            expandingButtonText = stringResource(StringKeys.information),
            color = BdThemeAccessors.colors.textSecondary,
            style = textStyle,
            modifier = modifier.withTestTag(UiIdentifier.TextDateTime)
        )
    }
}

@Composable
private fun CommentEntry(
    text: String,
    hint: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        FieldLabel(
            text = stringResource(StringKeys.commentTitle),
            modifier = Modifier.withTestTag(UiIdentifier.TextTitleComment)
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The hint from the view model's message flow is passed as errorText, while the
        // placeholder is a fixed string resource.
        BdTextArea(
            text = text,
            onValueChange = onValueChange,
            errorText = hint,
            placeholder = stringResource(StringKeys.comment),
            modifier = Modifier.withTestTag(UiIdentifier.InputComment),
            textColor = BdThemeAccessors.colors.textPrimary,
        )
    }
}

@Composable
private fun FilesEntry(modifier: Modifier) {
    // Like the time block, this emits its children directly into the caller's Column, so the
    // caller's modifier is reused on both the label and the empty-state text.
    FieldLabel(
        text = stringResource(StringKeys.filesTitle),
        modifier = modifier.withTestTag(UiIdentifier.TextTitleFiles)
    )
    Spacer(modifier = Modifier.height(4.dp))
    // inProgress is passed as the constant true, and emptyContent supplies the text shown when the
    // list has no files.
    DocFilesList(
        inProgress = true, emptyContent = {
            BdText(
                text = stringResource(StringKeys.files),
                modifier = modifier.withTestTag(UiIdentifier.TextFiles),
                color = BdThemeAccessors.colors.textSecondary,
                style = BdThemeAccessors.typography.bodyMedium,
            )
        }
    )
}
