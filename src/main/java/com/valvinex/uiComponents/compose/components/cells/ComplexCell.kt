/*
 * Renders a clickable list row in a ConstraintLayout with an icon at the top start, a middle text
 * column and a chevron at the end. ComplexCell creates all five references in one createRefs call
 * and passes them to MiddleSpace, which chains title, description and tag vertically between icon
 * and chevron. The chevron is constrained to the title's reference, so both composables must share
 * the same references. Description and tag are composed only when non-null and nullIfBlank yields
 * a value.
 */
package com.valvinex.uiComponents.compose.components.cells

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.valvinex.base.extensions.nullIfBlank
import com.valvinex.uiComponents.compose.components.BdText
import com.valvinex.uiComponents.compose.components.Tag
import com.valvinex.uiComponents.compose.components.TagSize
import com.valvinex.uiComponents.compose.components.UrlIcon
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.valvinex.R

/**
 * ### Complex cell
 *
 * A cell with an icon, title text, optional subtitle text, an optional tag, and a chevron.
 *
 * @param leftIconUrl Left icon url.
 * @param title Main title text.
 * @param modifier Modifier for the cell.
 * @param description Caption beneath the title text.
 * @param tag [Tag] content text.
 * @param onClick Action on click the cell.
 */
@Composable
fun ComplexCell(
    leftIconUrl: String,
    title: String,
    modifier: Modifier = Modifier,
    description: String? = null,
    tag: String? = null,
    onClick: () -> Unit = {}
) {
    // clickable comes before padding, so taps anywhere in the padded row, padding included,
    // trigger onClick.
    ConstraintLayout(
        modifier = modifier
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        // References for description and tag exist even when those texts are not composed, because
        // the chain and other constraints link to them.
        val (iconRef, titleRef, descriptionRef, chevronRef, tagRef) = createRefs()

        UrlIcon(
            url = leftIconUrl,
            modifier = Modifier
                .constrainAs(iconRef) {
                    start.linkTo(parent.start)
                    // The icon is pinned to the top rather than centered, so it stays level with
                    // the first title line when the text column grows to several lines.
                    top.linkTo(parent.top)
                }
                .withTestTag(CommonUiIdentifier.Icon),
            tint = BdTheme.colors.primary,
        )

        // MiddleSpace is an extension of ConstraintLayoutScope so its constrainAs and
        // createVerticalChain calls act on this same layout.
        MiddleSpace(
            titleRef = titleRef,
            iconRef = iconRef,
            chevronRef = chevronRef,
            descriptionRef = descriptionRef,
            tagRef = tagRef,
            title = title,
            description = description,
            tag = tag,
        )

        // A null contentDescription marks the chevron as decorative for accessibility services.
        Icon(
            painter = painterResource(R.drawable.chevron),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(chevronRef) {
                    end.linkTo(parent.end)
                    // The chevron is centered on the title line
                    top.linkTo(titleRef.top)
                    bottom.linkTo(titleRef.bottom)
                }
                .withTestTag(CommonUiIdentifier.IconChevron),
            tint = BdTheme.colors.onSecondary
        )
    }
}

/**
 * The preview fills every optional argument so the full three-member chain is visible.
 */
@Preview
@Composable
fun ComplexCellPreview() {
    BdTheme {
        ComplexCell(
            leftIconUrl = "",
            title = "Title",
            description = "Caption, which may contain some required",
            tag = "Tag",
        )
    }
}

@Composable
private fun ConstraintLayoutScope.MiddleSpace(
    titleRef: ConstrainedLayoutReference,
    iconRef: ConstrainedLayoutReference,
    chevronRef: ConstrainedLayoutReference,
    descriptionRef: ConstrainedLayoutReference,
    tagRef: ConstrainedLayoutReference,
    title: String,
    description: String?,
    tag: String?
) {
    // Title and description are each capped at two lines and ellipsized beyond that.
    val textMaxLines = 2

    // SpreadInside pins the first chain member, the title, to the parent top and the last, the
    // tag, to the parent bottom, with remaining vertical space spread between members.
    createVerticalChain(titleRef, descriptionRef, tagRef, chainStyle = ChainStyle.SpreadInside)

    BdText(
        text = title,
        modifier = Modifier
            .constrainAs(titleRef) {
                start.linkTo(iconRef.end, 16.dp)
                end.linkTo(chevronRef.start, 16.dp)
                // fillToConstraints sizes the title to the span between icon end plus 16dp and
                // chevron start minus 16dp, so long titles wrap or ellipsize instead of running
                // under the chevron.
                width = Dimension.fillToConstraints
                top.linkTo(parent.top)
                // Linking to the description's top forms the title's link in the vertical chain.
                bottom.linkTo(descriptionRef.top)
            }
            .withTestTag(CommonUiIdentifier.TextTitle),
        color = BdTheme.colors.textPrimary,
        style = BdTheme.typography.titleMedium,
        maxLines = textMaxLines,
        overflow = TextOverflow.Ellipsis
    )

    // Padding before constrainAs adds a 4dp gap above the text inside the constrained box.
    description?.nullIfBlank()?.let {
        BdText(
            text = it.toString(),
            modifier = Modifier
                .padding(top = 4.dp)
                .constrainAs(descriptionRef) {
                    // Centering on the title with fillToConstraints gives the description the same
                    // horizontal span as the title.
                    centerHorizontallyTo(titleRef)
                    width = Dimension.fillToConstraints
                    top.linkTo(titleRef.bottom)
                    bottom.linkTo(tagRef.top)
                }
                .withTestTag(CommonUiIdentifier.TextSubtitle),
            color = BdTheme.colors.onPrimary,
            style = BdTheme.typography.bodyMedium,
            maxLines = textMaxLines,
            overflow = TextOverflow.Ellipsis
        )
    }

    tag?.nullIfBlank()?.let {
        Tag(
            label = it.toString(),
            modifier = Modifier
                .padding(top = 8.dp)
                .constrainAs(tagRef) {
                    // The tag aligns to the title's start and keeps its own content width instead
                    // of filling the column.
                    start.linkTo(titleRef.start)
                    top.linkTo(descriptionRef.bottom)
                    bottom.linkTo(parent.bottom)
                },
            size = TagSize.S,
            backgroundColor = BdTheme.colors.backgroundSecondary,
        )
    }
}
