/*
 * Renders a consent row in Compose: a checkbox beside consent text whose link ranges are
 * underlined and clickable. The checkbox displays one Boolean state but writes the user's choice
 * into a separate flow, so the tick only moves if the caller's state reflects that flow. A single
 * error flag recolors both the unchecked box and the text. Link taps are not handled here; each
 * link's URL is passed to the caller's onUrlClicked.
 */
package consent.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag
import consent.model.ConsentText
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun ConsentView(
    modifier: Modifier = Modifier,
    isConsentAcceptedState: State<Boolean>,
    isConsentAccepted: MutableStateFlow<Boolean>,
    isConsentErrorState: State<Boolean>,
    consent: ConsentText?,
    onUrlClicked: (String) -> Unit
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // checked comes from isConsentAcceptedState, while a toggle writes only to
        // isConsentAccepted. Without a caller linking the two, a tap changes the flow but not the
        // displayed tick.
        Checkbox(
            checked = isConsentAcceptedState.value,
            onCheckedChange = { isConsentAccepted.value = it },
            modifier = Modifier.withTestTag(CommonUiIdentifier.Checkbox),
            colors = if (isConsentErrorState.value) {
                // The error color only affects the unchecked border, since only uncheckedColor is
                // overridden. A checked box keeps the default colors in either state.
                CheckboxDefaults.colors(
                    uncheckedColor = BdTheme.colors.error,
                )
            } else {
                CheckboxDefaults.colors(
                    uncheckedColor = BdTheme.colors.textPrimary,
                )
            },
        )

        ConsentViewText(
            consent = consent,
            isErrorState = isConsentErrorState,
            onUrlClicked = onUrlClicked
        )
    }
}

@Composable
fun ConsentViewText(
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    consent: ConsentText?,
    isErrorState: State<Boolean> = remember { mutableStateOf(false) },
    onUrlClicked: (String) -> Unit
) {
    // When consent is null, nothing is emitted, so the row shows only the checkbox.
    consent?.let { consent ->
        val annotated = buildAnnotatedString {
            append(consent.text())
            // Each link's start and end are offsets into consent.text(), and both calls below
            // reuse them. A range beyond the text length would be out of bounds for the appended
            // string.
            consent.links().forEach { link ->
                addStyle(
                    style = SpanStyle(textDecoration = TextDecoration.Underline),
                    start = link.start(),
                    end = link.end()
                )
                addLink(
                    url = LinkAnnotation.Url(
                        url = link.url(),
                        styles = TextLinkStyles(style = SpanStyle(textDecoration = TextDecoration.Underline)),
                        linkInteractionListener = remember(onUrlClicked) {
                            // The cast holds because this listener is only attached to a
                            // LinkAnnotation.Url.
                            LinkInteractionListener { onUrlClicked((it as LinkAnnotation.Url).url) }
                        }
                    ),
                    start = link.start(),
                    end = link.end()
                )
            }
        }
        // padding(end = 16.dp) is chained after the caller's modifier, so it is added on top of
        // any padding passed in. With the default isErrorState, which is never set to true, the
        // text stays textPrimary.
        Text(
            text = annotated,
            modifier = modifier
                .padding(end = 16.dp)
                .withTestTag(CommonUiIdentifier.TextConsent),
            style = BdTheme.typography.bodyMedium.copy(
                color = if (isErrorState.value) {
                    BdTheme.colors.error
                } else {
                    BdTheme.colors.textPrimary
                }
            ),
            textAlign = textAlign
        )
    }
}
