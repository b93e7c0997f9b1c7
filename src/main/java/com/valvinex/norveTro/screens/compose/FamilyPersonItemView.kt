/*
 * Renders one row for a family member: an avatar at the left, the person's full name and age
 * stacked to its right, and a chevron at the right edge, placed with ConstraintLayout references.
 * The name and age columns are bounded between the avatar and the chevron, and the row's height
 * follows from the vertical chain of margins and texts.
 */
package com.valvinex.norveTro.screens.compose

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.valvinex.norveTro.domain.models.MR
import com.valvinex.norveTro.screens.UiIdentifier
import com.valvinex.patients.domain.models.FamilyPerson
import com.valvinex.uiComponents.compose.components.BdText
import com.valvinex.uiComponents.compose.components.uikit.Avatar
import com.valvinex.uiComponents.compose.components.uikit.AvatarSize
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag
import norvetro.navigation.VisitIconRes

@Composable
fun FamilyPersonItemView(
    modifier: Modifier = Modifier,
    person: FamilyPerson,
) {
    ConstraintLayout(modifier = modifier.withTestTag(UiIdentifier.TextPatient)) {
        // Each of the four references is bound to exactly one child through constrainAs.
        val (avatar, title, subtitle, chevron) = createRefs()

        Avatar(
            modifier = Modifier
                .constrainAs(avatar) {
                    start.linkTo(parent.start)
                    // The avatar (and the chevron below) align to the title's top rather than the
                    // parent's, so they stay level with the first line of the name even when it
                    // wraps to three lines.
                    top.linkTo(title.top)
                }
                .withTestTag(CommonUiIdentifier.Icon),
            imageUrl = person.avatarUrl, avatarSize = AvatarSize.M,
            placeholder = MR.images.ic_avatar_placeholder_40,
        )

        BdText(
            text = person.fullName,
            style = BdTheme.typography.titleMedium,
            color = BdTheme.colors.textPrimary,
            modifier = Modifier
                .constrainAs(title) {
                    start.linkTo(avatar.end, margin = 16.dp)
                    top.linkTo(parent.top, margin = 12.dp)
                    end.linkTo(chevron.start, margin = 12.dp)
                    // fillToConstraints sets the width to the space from avatar end plus 16dp to
                    // chevron start minus 12dp, so long names wrap instead of running under the
                    // chevron.
                    width = Dimension.fillToConstraints
                }
                .withTestTag(CommonUiIdentifier.TextTitle),
            maxLines = 3,
        )

        BdText(
            text = person.age,
            style = BdTheme.typography.bodyMedium,
            color = BdTheme.colors.textSecondary,
            modifier = Modifier
                .constrainAs(subtitle) {
                    start.linkTo(avatar.end, margin = 16.dp)
                    top.linkTo(title.bottom, margin = 4.dp)
                    end.linkTo(chevron.start, margin = 12.dp)
                    // Only the subtitle links to the parent bottom, so the row height is 12dp +
                    // title + 4dp + subtitle + 12dp.
                    bottom.linkTo(parent.bottom, margin = 12.dp)
                    width = Dimension.fillToConstraints
                }
                .withTestTag(CommonUiIdentifier.TextSubtitle),
        )

        Image(
            painter = painterResource(VisitIconRes.chevron),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(chevron) {
                    top.linkTo(title.top)
                    end.linkTo(parent.end)
                }
                .withTestTag(CommonUiIdentifier.IconChevron),
        )
    }
}
