/*
 * Draws circular avatars in two ways. Avatar loads an image from a URL, clipped to a circle and
 * sized from AvatarSize, with that size's placeholder unless the caller gives one. InitialsAvatar
 * stacks a colored circle and the first two characters of a text, uppercased, inside a padded,
 * clickable box.
 */
package com.valvinex.uiComponents.compose.components.uikit

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valvinex.base.extensions.nonNullOrDefault
import com.valvinex.uiComponents.compose.components.BdAsyncImage
import com.valvinex.uiComponents.compose.components.BdText
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.utils.parseComposeColor

/**
 * @param imageUrl URL для передачи в самодельный Image
 * @param placeholder Если null, используется соответствующий размеру placeholder
 */
@Composable
fun Avatar(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    avatarSize: AvatarSize,
    placeholder: Enum<*>? = null
) {
    val size = avatarSize.size.dp
    // A null imageUrl is passed on as an empty string, so BdAsyncImage always gets a non-null url.
    BdAsyncImage(
        url = imageUrl.orEmpty(),
        modifier = modifier
            .clip(CircleShape)
            .size(size),
        placeholder = placeholder ?: avatarSize.placeholder
    )
}

@Composable
fun InitialsAvatar(
    avatarColor: String,
    text: String,
    isSmall: Boolean = false,
    onClickAction: () -> Unit
) {
    // If the string parses to no color, Color.Unspecified is used, and background then leaves the
    // circle unfilled.
    val backgroundColor = avatarColor.parseComposeColor().nonNullOrDefault(Color.Unspecified)

    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding comes before clickable, so only the inner content takes touches, while the
        // unbounded ripple may spread past it; the remembered interaction source survives
        // recomposition.
        Box(
            modifier = Modifier.padding(16.dp)
                .clickable(
                    indication = ripple(bounded = false),
                    interactionSource = remember { MutableInteractionSource() }
                ) {
                    onClickAction()
                },
            contentAlignment = Alignment.Center
        ) {
            // Box draws its children on top of each other, so the initials below are drawn
            // centered over this circle.
            Box(
                modifier = Modifier.size(if (isSmall) 32.dp else 48.dp)
                    .clip(CircleShape)
                    .background(backgroundColor)
            )
            Box(
                modifier = Modifier
            ) {
                // For example, "anna" gives "AN"; a one-character text stays one character, and an
                // empty text shows nothing.
                val shortInitial = text.take(2).uppercase()
                // Both branches differ only in text style, so that it matches the 32dp or 48dp
                // circle.
                if (isSmall) {
                    BdText(
                        text = shortInitial,
                        textAlign = TextAlign.Center,
                        style = BdTheme.typography.bodySmall,
                        color = BdTheme.colors.onPrimary
                    )
                } else {
                    BdText(
                        text = shortInitial,
                        textAlign = TextAlign.Center,
                        style = BdTheme.typography.bodyMedium,
                        color = BdTheme.colors.onPrimary
                    )
                }
            }
        }
    }
}
