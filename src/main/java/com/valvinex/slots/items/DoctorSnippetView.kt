/*
 * Renders one doctor card: an avatar on the left, a header column with the name, the speciality
 * with experience and the rating, then an optional online chip or surcharge link, and finally a
 * horizontally scrolling row of slot time buttons. DoctorSnippetView creates every constraint
 * reference and passes them to the Layout* helpers. Each helper constrains one element against
 * references made by the others, so the header stacks vertically and everything starts after the
 * avatar. Slot taps leave the card through onTimeClick, together with the card's list position,
 * the slot count and the tapped index. sampleSlots builds five fixed sample slots with empty
 * fields.
 */
package com.valvinex.slots.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.valvinex.base.extensions.formatInstant
import com.valvinex.slots.screens.slots.items.UiIdentifier
import com.valvinex.uiComponents.compose.components.BdButton
import com.valvinex.uiComponents.compose.components.BdButtonStyle
import com.valvinex.uiComponents.compose.components.BdTextContent
import com.valvinex.uiComponents.compose.components.BdTextWithMap
import com.valvinex.uiComponents.compose.components.Interpunct
import com.valvinex.uiComponents.compose.components.uikit.Avatar
import com.valvinex.uiComponents.compose.components.uikit.AvatarSize
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag
import app.datetime.BdLocalTime
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalTime
import app.booking.slots.Slot
import app.booking.slots.SlotFullDoctor
import res.DrawableIds
import res.StringIds
import app.slots.ui.DoctorSnippetUi

/**
 * Root of the card. The whole card carries the Doctor test tag. The header chain is avatar → name
 * → speciality → rating → optional online or surcharge → times, and each link is declared in the
 * helper that owns the lower element.
 */
@Composable
internal fun DoctorSnippetView(
    modifier: Modifier = Modifier,
    doctor: DoctorSnippetUi,
    onTimeClick: (doctorPosition: Int, slotsSize: Int, position: Int, slot: Slot) -> Unit,
    onSurchargeClick: () -> Unit,
    initialScrollPosition: Int = 0,
) {
    ConstraintLayout(
        modifier = modifier
            .padding(top = 12.dp, bottom = 16.dp)
            .withTestTag(UiIdentifier.Doctor),
    ) {
        // All eight references are created on every composition, even for elements this doctor
        // doesn't show. Only the references passed to a helper that is actually composed get
        // constraints.
        val (avatar, name, speciality, rating, online, surcharge, times, detailsButton) = createRefs()

        LayoutAvatar(
            ref = avatar,
            doctor = doctor,
        )

        // This hasProfile check must stay in step with the one in nameEndAnchor. Otherwise the
        // name and speciality would end at the start of a button that was never laid out.
        if (doctor.hasProfile) {
            LayoutDoctorDetailsButton(
                ref = detailsButton,
            )
        }

        // The end anchor is passed as a lambda on ConstrainScope because `parent` can only be
        // reached inside a constrainAs block.
        LayoutDoctorName(
            doctor = doctor,
            endAnchor = { nameEndAnchor(doctor, detailsButton) },
            ref = name,
            avatar = avatar,
        )

        LayoutDoctorSpeciality(
            doctor = doctor,
            endAnchor = { nameEndAnchor(doctor, detailsButton) },
            ref = speciality,
            avatar = avatar,
            name = name,
        )

        // The rating slot is always composed, 8dp under the speciality. When both rating and
        // reviews are null it is an empty row, yet it still anchors the elements below it.
        LayoutDoctorRating(
            doctor = doctor,
            ref = rating,
            avatar = avatar,
            speciality = speciality,
        )

        // The slots row is placed under the lowest visible line of the header.
        val timesTop = if (doctor.isOnline) {
            // Online wins over surcharge: when isOnline is true, the surcharge is not shown even
            // if it is non-null.
            LayoutOnline(
                avatar = avatar,
                ref = online,
                rating = rating,
            )
            online
        } else if (doctor.surcharge != null) {
            LayoutSurcharge(
                text = doctor.surcharge,
                ref = surcharge,
                avatar = avatar,
                rating = rating,
                onClick = onSurchargeClick,
            )
            surcharge
        } else {
            // With neither chip shown, the times row hangs directly from the rating row.
            rating
        }

        LayoutTimes(
            doctor = doctor,
            ref = times,
            topRef = timesTop,
            onTimeClick = onTimeClick,
            initialScrollPosition = initialScrollPosition,
        )
    }
}

// Header texts end before the details button when it is shown, otherwise at the parent's end.
private fun ConstrainScope.nameEndAnchor(
    doctor: DoctorSnippetUi,
    detailsButton: ConstrainedLayoutReference,
): ConstraintLayoutBaseScope.VerticalAnchor =
    if (doctor.hasProfile) detailsButton.start else parent.end

/**
 * Shows a star, then the rating, then the reviews count, with an interpunct between them only when
 * both are present. For rating "4.8" and reviews null it draws star, 4dp gap, "4.8". For rating
 * null and reviews "12" it draws star, gap, "12". If both are null the row has no children.
 */
@Composable
private fun DoctorRating(modifier: Modifier = Modifier, rating: String?, reviews: String?) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        // The star and spacer appear only if at least one of the two texts exists.
        if (rating != null || reviews != null) {
            Icon(
                painter = painterResource(DrawableIds.icStarFilled),
                contentDescription = null,
                tint = BdTheme.colors.accent,
            )

            Spacer(modifier = Modifier.width(4.dp))

            if (rating != null) {
                BdTextContent(
                    rating,
                    color = BdTheme.colors.accent,
                    style = BdTheme.typography.labelLarge,
                )
            }

            if (reviews != null) {
                // The separator depends on the rating being present, so a lone reviews count never
                // starts with a dot.
                if (rating != null) {
                    Interpunct()
                }

                BdTextContent(
                    reviews,
                    color = BdTheme.colors.textSecondary,
                    style = BdTheme.typography.bodySmall,
                )
            }
        }
    }
}

/**
 * Stretches the slots row across the full card width, 16dp below whichever element was chosen as
 * its top. Horizontal padding comes from the spacers inside Times, not from margins here.
 */
@Composable
private fun ConstraintLayoutScope.LayoutTimes(
    doctor: DoctorSnippetUi,
    ref: ConstrainedLayoutReference,
    topRef: ConstrainedLayoutReference,
    onTimeClick: (doctorPosition: Int, slotsSize: Int, position: Int, slot: Slot) -> Unit,
    initialScrollPosition: Int,
) {
    Times(
        modifier = Modifier.constrainAs(ref) {
            start.linkTo(parent.start)
            top.linkTo(topRef.bottom, margin = 16.dp)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            // fillToConstraints makes the scrollable row exactly the width between the parent's
            // start and end. Overflowing buttons then scroll inside that width instead of widening
            // the card.
            width = Dimension.fillToConstraints
        },
        doctor = doctor,
        onTimeClick = onTimeClick,
        initialScrollPosition = initialScrollPosition,
    )
}

/**
 * The name wraps to at most three lines. Its width comes from the constraints set in
 * LayoutDoctorName.
 */
@Composable
private fun DoctorName(modifier: Modifier = Modifier, name: String) {
    BdTextContent(
        name,
        modifier = modifier,
        maxLines = 3,
        style = BdTheme.typography.bodyMedium,
    )
}

/**
 * The avatar is the card's left anchor: 16dp from the parent start and flush with its top. Every
 * header text starts 16dp after its end.
 */
@Composable
private fun ConstraintLayoutScope.LayoutAvatar(
    ref: ConstrainedLayoutReference,
    doctor: DoctorSnippetUi,
) {
    Avatar(
        modifier = Modifier
            .constrainAs(ref) {
                start.linkTo(parent.start, margin = 16.dp)

                top.linkTo(parent.top)
            }
            .withTestTag(CommonUiIdentifier.Avatar),
        imageUrl = doctor.photoUrl,
        avatarSize = AvatarSize.M,
    )
}

/**
 * The online chip sits 8dp under the rating, aligned with the header texts.
 */
@Composable
private fun ConstraintLayoutScope.LayoutOnline(
    avatar: ConstrainedLayoutReference,
    ref: ConstrainedLayoutReference,
    rating: ConstrainedLayoutReference,
) {
    Online(
        modifier = Modifier
            .constrainAs(ref) {
                start.linkTo(avatar.end, margin = 16.dp)
                top.linkTo(rating.bottom, margin = 8.dp)
            }
            .withTestTag(CommonUiIdentifier.ChipOnline),
    )
}

/**
 * Uses the same constraints as LayoutOnline, so whichever of the two is shown takes the same place
 * and the times row can hang from either.
 */
@Composable
private fun ConstraintLayoutScope.LayoutSurcharge(
    text: String,
    ref: ConstrainedLayoutReference,
    avatar: ConstrainedLayoutReference,
    rating: ConstrainedLayoutReference,
    onClick: () -> Unit,
) {
    Surcharge(
        modifier = Modifier
            .constrainAs(ref) {
                start.linkTo(avatar.end, margin = 16.dp)
                top.linkTo(rating.bottom, margin = 8.dp)
            }
            .withTestTag(UiIdentifier.ButtonSurcharge),
        text = text,
        onClick = onClick,
    )
}

/**
 * Draws only the chevron. Its position comes from LayoutDoctorDetailsButton.
 */
@Composable
private fun DoctorDetailsButton(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(DrawableIds.icChevronRight),
        contentDescription = null,
        modifier = modifier,
    )
}

/**
 * Joins speciality and experience into one annotated string with an inline dot placeholder between
 * them. For "Therapist" and "10 years" this gives "Therapist", a centered dot, "10 years". With
 * experience null it shows only "Therapist".
 */
@Composable
private fun DoctorSpeciality(
    modifier: Modifier = Modifier,
    speciality: String,
    experience: String?,
) {
    val style = BdTheme.typography.bodySmall
    // The map is remembered without keys, so it is built once per composition. The 13sp square
    // placeholder is centered vertically on the text line.
    val inlineContent = remember {
        mapOf(
            "modInterpunct" to InlineTextContent(
                placeholder = Placeholder(
                    width = 13.sp,
                    height = 13.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter,
                ),
                children = {
                    BdTextContent(
                        "·",
                        style = BdTheme.typography.bodySmall,
                    )
                },
            ),
        )
    }
    // Rebuilt only when speciality or experience changes.
    val text = remember(speciality, experience) {
        buildAnnotatedString {
            append(speciality)
            if (experience != null) {
                // The id must match the "modInterpunct" key in inlineContent for the dot to be
                // drawn. "[interpunct]" is the alternate text kept in the string for that span.
                appendInlineContent("modInterpunct", "[interpunct]")
                append(experience)
            }
        }
    }
    BdTextWithMap(
        text = text,
        modifier = modifier,
        color = BdTheme.colors.textSecondary,
        textAlign = TextAlign.Start,
        inlineContent = inlineContent,
        style = style,
    )
}

/**
 * Icon plus the localized "online" label. The icon is shifted down 2dp so it lines up with the
 * text.
 */
@Composable
private fun Online(modifier: Modifier = Modifier) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        Icon(
            painter = painterResource(DrawableIds.icOnline),
            contentDescription = null,
            modifier = Modifier.padding(top = 2.dp),
            tint = BdTheme.colors.textPrimary,
        )

        Spacer(modifier = Modifier.width(4.dp))

        BdTextContent(
            stringResource(StringIds.online),
            modifier = Modifier.withTestTag(UiIdentifier.TextDoctorOnline),
            color = BdTheme.colors.textPrimary,
            style = BdTheme.typography.bodySmall,
        )
    }
}

/**
 * The whole row is clickable, not just the text. The surcharge value is passed as a format
 * argument into the StringIds.surcharge resource.
 */
@Composable
private fun Surcharge(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.clickable(onClick = onClick),
    ) {
        Icon(
            painter = painterResource(DrawableIds.icRuble),
            contentDescription = null,
            tint = BdTheme.colors.textPrimary,
        )

        Spacer(modifier = Modifier.width(4.dp))

        BdTextContent(
            stringResource(StringIds.surcharge, text),
            color = BdTheme.colors.textPrimary,
            style = BdTheme.typography.bodySmall,
        )
    }
}

/**
 * The scroll state takes initialScrollPosition, in pixels, only when it is first created. A later
 * change of that argument does not move an existing row.
 */
@Composable
private fun Times(
    modifier: Modifier = Modifier,
    doctor: DoctorSnippetUi,
    onTimeClick: (doctorPosition: Int, slotsSize: Int, position: Int, slot: Slot) -> Unit,
    initialScrollPosition: Int,
) {
    Row(
        modifier = modifier.horizontalScroll(rememberScrollState(initialScrollPosition)),
    ) {
        // This leading 8dp plus the 8dp spacer before each button give 16dp before the first
        // button and 8dp between buttons. With the trailing 16dp, three slots lay out as
        // 8+8+button+8+button+8+button+16.
        Spacer(modifier = Modifier.width(8.dp))

        doctor.slots.forEachIndexed { index, slotTime ->
            Spacer(modifier = Modifier.width(8.dp))

            // The index is the slot's place in doctor.slots. Tapping the third of five slots on
            // the card at list position 2 calls onTimeClick(2, 5, 2, slot).
            BdButton(
                onClick = { onTimeClick(doctor.listPosition, doctor.slots.size, index, slotTime.slot) },
                modifier = Modifier.withTestTag(UiIdentifier.ButtonSlot),
                style = BdButtonStyle.SECONDARY_M,
            ) {
                // The label comes from the slot's time value formatted as hours and minutes, not
                // from slot.startAt.
                BdTextContent(
                    slotTime.time.value.formatInstant("HH:mm"),
                    style = BdTheme.typography.bodyMedium,
                )
            }
        }

        Spacer(modifier = Modifier.width(16.dp))
    }
}

/**
 * The chevron sits at the top-right corner, 16dp from the parent end and 3dp down from the top.
 */
@Composable
private fun ConstraintLayoutScope.LayoutDoctorDetailsButton(
    ref: ConstrainedLayoutReference,
) {
    DoctorDetailsButton(
        modifier = Modifier
            .constrainAs(ref) {
                end.linkTo(parent.end, margin = 16.dp)
                top.linkTo(parent.top, margin = 3.dp)
            },
    )
}

/**
 * The name is stretched between 16dp after the avatar and 16dp before the end anchor. That anchor
 * is the details button's start when there is a profile, otherwise the parent's end.
 */
@Composable
private fun ConstraintLayoutScope.LayoutDoctorName(
    doctor: DoctorSnippetUi,
    endAnchor: ConstrainScope.() -> ConstraintLayoutBaseScope.VerticalAnchor,
    ref: ConstrainedLayoutReference,
    avatar: ConstrainedLayoutReference,
) {
    DoctorName(
        modifier = Modifier
            .constrainAs(ref) {
                start.linkTo(avatar.end, margin = 16.dp)
                top.linkTo(parent.top)
                end.linkTo(endAnchor(), margin = 16.dp)
                width = Dimension.fillToConstraints
            }
            .withTestTag(UiIdentifier.TextDoctorName),
        name = doctor.doctorName,
    )
}

/**
 * The rating row starts at the same x as the name, 8dp under the speciality.
 */
@Composable
private fun ConstraintLayoutScope.LayoutDoctorRating(
    doctor: DoctorSnippetUi,
    ref: ConstrainedLayoutReference,
    avatar: ConstrainedLayoutReference,
    speciality: ConstrainedLayoutReference,
) {
    DoctorRating(
        modifier = Modifier
            .constrainAs(ref) {
                start.linkTo(avatar.end, margin = 16.dp)
                top.linkTo(speciality.bottom, margin = 8.dp)
                width = Dimension.fillToConstraints
            }
            .withTestTag(UiIdentifier.TextRating),
        rating = doctor.rating,
        reviews = doctor.reviewsCount,
    )
}

/**
 * The speciality sits 4dp under the name and uses the same horizontal bounds as the name, so both
 * texts wrap at the same width.
 */
@Composable
private fun ConstraintLayoutScope.LayoutDoctorSpeciality(
    doctor: DoctorSnippetUi,
    endAnchor: ConstrainScope.() -> ConstraintLayoutBaseScope.VerticalAnchor,
    ref: ConstrainedLayoutReference,
    avatar: ConstrainedLayoutReference,
    name: ConstrainedLayoutReference,
) {
    DoctorSpeciality(
        modifier = Modifier
            .constrainAs(ref) {
                start.linkTo(avatar.end, margin = 16.dp)
                top.linkTo(name.bottom, margin = 4.dp)
                end.linkTo(endAnchor(), margin = 16.dp)
                width = Dimension.fillToConstraints
            }
            .withTestTag(UiIdentifier.TextDoctorSpeciality),
        speciality = doctor.specialityName,
        experience = doctor.experience,
    )
}

/**
 * Builds five slots whose displayed times come from the listed strings. Every Slot gets
 * Clock.System.now() as startAt at the moment of the call, so startAt does not match the displayed
 * time.
 */
private fun sampleSlots(): List<SlotsTimeData> =
    listOf("09:00", "10:00", "11:00", "12:00", "13:00").map {
        // Apart from the fixed experience text, the sample doctor has empty strings and null
        // fields, and the price is null.
        SlotsTimeData(
            slot = Slot(
                bookingUrl = "",
                uuid = "",
                startAt = Clock.System.now(),
                service = "",
                fullDoctor = SlotFullDoctor(
                    uuid = null,
                    fullName = "",
                    ratingFormatted = null,
                    reviewsCountFormatted = null,
                    workExperienceFormatted = "Стаж неизвестен",
                    profileUrl = null,
                    photo = null,
                ),
                price = null,
            ),
            time = BdLocalTime(LocalTime.parse(it), true),
        )
    }
