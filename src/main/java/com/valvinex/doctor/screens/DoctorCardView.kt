/*
 * Renders a centered doctor summary card with an avatar, the name, the speciality and experience
 * joined by an inline dot, and an optional rating pill. DoctorCardView is the public entry point.
 * It passes fields of DoctorUi to three private composables, and each of them takes its colors and
 * typography from BdTheme. The rating pill and its leading spacer are added only when the doctor
 * has a rating. Test tags from UiIdentifier mark the name, speciality and rating texts.
 */
package com.valvinex.doctor.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.doctor.ui.DoctorUi
import app.doctor.ui.RatingUi
import com.valvinex.slots.screens.slots.items.UiIdentifier
import androidx.compose.material3.Text
import com.valvinex.uiComponents.compose.components.BdText
import com.valvinex.uiComponents.compose.components.Interpunct
import com.valvinex.uiComponents.compose.components.uikit.Avatar
import com.valvinex.uiComponents.compose.components.uikit.AvatarSize
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.utils.withTestTag

@Composable
fun DoctorCardView(
    modifier: Modifier = Modifier,
    doctor: DoctorUi,
) {
    Column(
        modifier = modifier.padding(24.dp),
        horizontalAlignment = CenterHorizontally,
    ) {
        Avatar(
            imageUrl = doctor.photoUrl,
            avatarSize = AvatarSize.XXL,
        )

        Spacer(modifier = Modifier.size(12.dp))

        DoctorName(doctorName = doctor.doctorName)

        Spacer(modifier = Modifier.size(8.dp))

        DoctorExperience(
            experience = doctor.experience,
            specialityName = doctor.specialityName
        )

        // The 12.dp spacer is inside the let, so a card without a rating ends right after the
        // experience line with no trailing gap.
        doctor.rating?.let {
            Spacer(modifier = Modifier.size(12.dp))

            DoctorRating(rating = it)
        }
    }
}

@Composable
private fun DoctorName(
    modifier: Modifier = Modifier,
    doctorName: String,
) {
    BdText(
        modifier = modifier.withTestTag(UiIdentifier.TextDoctorName),
        text = doctorName,
        style = BdTheme.typography.headlineSmall,
        textAlign = TextAlign.Center,
    )
}

/**
 * The map entry and appendInlineContent both use this key, and they must use the same string for
 * the dot to be drawn.
 */
private const val modInterpunct = "modInterpunct"

@Composable
private fun DoctorExperience(
    modifier: Modifier = Modifier,
    experience: String,
    specialityName: String,
) {
    val style = BdTheme.typography.bodySmall

    // The map is remembered with no keys because it depends only on constants, so it is built once
    // and reused across recompositions. The placeholder is a 13.sp square centered on the text
    // line.
    val inlineContentMap = remember {
        mapOf(
            modInterpunct to InlineTextContent(
                placeholder = Placeholder(
                    width = 13.sp,
                    height = 13.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                ),
                children = {
                    Interpunct()
                }
            )
        )
    }

    // No spaces are appended. For example, "Cardiologist" and "10 years" render as the two strings
    // with only the 13.sp placeholder between them.
    val annotatedString = remember(specialityName, experience) {
        buildAnnotatedString {
            append(specialityName)

            // "[interpunct]" is the alternate text that stands for the dot in the string's plain
            // text.
            appendInlineContent(modInterpunct, "[interpunct]")

            append(experience)
        }
    }

    // Passing inlineContent here is what turns the modInterpunct placeholder into the Interpunct
    // composable.
    Text(
        modifier = modifier.withTestTag(UiIdentifier.TextDoctorSpeciality),
        text = annotatedString,
        color = BdTheme.colors.textSecondary,
        textAlign = TextAlign.Center,
        style = style,
        inlineContent = inlineContentMap,
    )
}

@Composable
private fun DoctorRating(rating: RatingUi) {
    // A 100.dp corner radius makes the box a pill at any height up to 200.dp. The background comes
    // after clip, so it is clipped to that shape.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(100.dp))
            .background(color = BdTheme.colors.backgroundSecondary)
    ) {
        Row(
            modifier = Modifier.padding(
                horizontal = 8.dp,
                vertical = 3.dp
            ),
            verticalAlignment = CenterVertically
        ) {
            // A null contentDescription leaves the star icon without its own accessibility label.
            Icon(
                painter = painterResource(id = com.valvinex.R.drawable.ic_star),
                contentDescription = null,
                tint = BdTheme.colors.textPrimary,
            )

            // This spacer stays even when both value and count are null, leaving only the star and
            // a 4.dp gap.
            Spacer(modifier = Modifier.width(4.dp))

            // The value and the review count are shown independently. With value "4.8" and a null
            // count, the pill shows the star, the gap and "4.8" with no dot.
            rating.value?.let {
                BdText(
                    modifier = Modifier.withTestTag(UiIdentifier.TextRating),
                    text = it,
                    color = BdTheme.colors.textPrimary,
                    style = BdTheme.typography.labelMedium
                )
            }

            // takeIf yields null when the count is missing, so the dot appears only when both the
            // value and the count are present.
            rating.value?.takeIf { rating.reviewsCountFormatted != null }?.let {
                Interpunct()
            }

            rating.reviewsCountFormatted?.let {
                BdText(
                    text = it,
                    color = BdTheme.colors.textSecondary,
                    style = BdTheme.typography.bodySmall
                )
            }
        }
    }
}
