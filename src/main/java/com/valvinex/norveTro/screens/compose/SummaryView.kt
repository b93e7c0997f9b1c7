/*
 * Renders the visit booking summary. SummaryScreen puts a scrollable SummaryView and a
 * bottom-aligned continue button inside a Scaffold whose top bar calls back into the view model.
 * SummaryView reads one SummaryUi and draws these sections in order: patient, the visit target
 * subtype, date and time, a block chosen by the destination kind, and an optional comment. Most
 * sections share one layout: a 40dp avatar or icon beside a secondary-coloured title and a body
 * subtitle capped at three lines, each tagged with test identifiers. The comment and the
 * communication method write user edits straight into MutableStateFlows held inside SummaryUi, so
 * that state lives outside these composables.
 */
package com.valvinex.norveTro.screens.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.valvinex.base.domain.DefaultLabels
import com.valvinex.franchise.views.FranchisesStateHolder
import com.valvinex.franchise.views.FranchisesViewContent
import com.valvinex.norveTro.domain.models.MR
import com.valvinex.norveTro.screens.SummaryViewModel
import com.valvinex.norveTro.screens.UiIdentifier
import com.valvinex.slots.CommunicationMethod
import com.valvinex.uiComponents.compose.components.BdAsyncImage
import com.valvinex.uiComponents.compose.components.BdButton
import com.valvinex.uiComponents.compose.components.BdButtonStyle
import com.valvinex.uiComponents.compose.components.BdRadioButton
import com.valvinex.uiComponents.compose.components.BdText
import com.valvinex.uiComponents.compose.components.BdTextArea
import com.valvinex.uiComponents.compose.components.BdTopAppBar
import com.valvinex.uiComponents.compose.components.Tag
import com.valvinex.uiComponents.compose.components.TagSize
import com.valvinex.uiComponents.compose.components.uikit.Avatar
import com.valvinex.uiComponents.compose.components.uikit.AvatarSize
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag
import app.franchise.ClinicFranchisesUi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import com.valvinex.R
import app.visit.ui.SurchargeUi as ClinicBadgeUi
import app.visit.ui.CommunicationMethodUi
import app.visit.ui.DateTimeUi
import app.visit.ui.Destination
import app.visit.ui.PatientUi
import app.visit.ui.SummaryUi
import visitsummary.VisitTarget
import app.visit.ui.toCommunicationMethodUi

/**
 * Builds the screen from the view model. The top bar shows getSubheading, the close icon calls
 * onCloseClicked and back calls onBackClick. The body overlays the continue button on the scrolled
 * summary.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun SummaryScreen(viewModel: SummaryViewModel, onBackClick: () -> Unit, onHideKeyboard: () -> Unit) {
    // Only the top inset of the scaffold padding is used below. The bottom of the content is
    // handled by the trailing spacer in SummaryView instead.
    Scaffold(
        topBar = {
            BdTopAppBar(
                title = viewModel.getSubheading(),
                actions = { IconButton(onClick = viewModel::onCloseClicked) { Icon(painterResource(R.drawable.ic_menu_close_cancel), "Close") } },
                onBack = onBackClick
            )
        }
    ) { paddings ->
        val scrollState = rememberScrollState()
        // The Box stacks its children, so the button aligned to BottomCenter is drawn over the
        // scrolling column rather than below it.
        Box(
            Modifier.fillMaxSize()
                .padding(top = paddings.calculateTopPadding())
        ) {
            // The screen data is built once and kept across recompositions, because remember has
            // no keys. Later changes inside the view model reach the UI only through the flows
            // held by the summary.
            val summary = remember { viewModel.buildScreenData() }
            // verticalScroll is applied before the horizontal padding, so the 16dp side margins
            // scroll together with the content.
            SummaryView(
                modifier = Modifier.verticalScroll(scrollState).padding(horizontal = 16.dp),
                summary = summary,
                commentModifier = Modifier
            )

            // The keyboard is hidden before onContinueClicked runs, so the view model acts after
            // the text area has let go of input. The button label comes from getTitle.
            BdButton(
                onClick = {
                    onHideKeyboard()
                    viewModel.onContinueClicked()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .align(Alignment.BottomCenter)
                    .withTestTag(CommonUiIdentifier.ButtonSubmit),
                style = BdButtonStyle.PRIMARY_L,
                content = { BdText(text = viewModel.getTitle()) }
            )
        }
    }
}

/**
 * Lays out every summary section in one Column with 8dp between children. Sections absent from the
 * data, such as a null destination or comment, add nothing.
 */
@Composable
fun SummaryView(
    modifier: Modifier = Modifier,
    summary: SummaryUi,
    commentModifier: Modifier = Modifier
) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // With the extra 8dp spacer plus the column's 8dp spacing, the online tag sits 16dp above
        // the patient row. The other gaps are 8dp.
        if (summary.isOnline) {
            OnlineBadge()
            Spacer(Modifier.height(8.dp))
        }
        PatientView(patient = summary.patient)
        // Each branch smart-casts summary.visitTarget, so every view receives its concrete
        // VisitTarget subtype.
        when (summary.visitTarget) {
            is VisitTarget.Doctor -> DoctorView(doctor = summary.visitTarget)
            is VisitTarget.Speciality -> SpecialityView(speciality = summary.visitTarget)
            is VisitTarget.ByRecommendation -> ByRecommendationView(recommendation = summary.visitTarget)
        }
        // The date row is always shown. Only the destination and comment sections below it are
        // optional.
        DateTimeView(dateTime = summary.dateTime)
        // The destination is bound to a local val so each branch gets the smart-cast subtype. A
        // null destination renders nothing.
        when (val destination = summary.destination) {
            is Destination.Clinic -> {
                // ClinicView takes a non-null String, so a missing icon URL is passed on as an
                // empty string. The placeholder given to BdAsyncImage is left to handle it.
                ClinicView(iconUrl = destination.clinicIconIrl.orEmpty(), clinicName = destination.clinicName)
                FranchiseView(franchises = destination.clinicFranchises, badge = destination.surcharge)
            }
            is Destination.Address -> AddressView(address = destination)
            is Destination.OnlineClinic -> {
                // The 4dp spacer plus the column's two 8dp gaps put 20dp between the date row and
                // the communication method block.
                Spacer(Modifier.height(4.dp))
                CommunicationMethodView(selectedMethod = destination.communicationMethod)
            }
            null -> {}
        }
        // The comment section appears only when the summary carries a comment flow. That same flow
        // is then both read and written by CommentView.
        summary.comment?.let { comment ->
            CommentView(modifier = commentModifier, comment = comment)
        }
        // Pads the end of the scrollable column by 80dp, so the last section can scroll up from
        // under the overlaid continue button.
        Spacer(Modifier.size(80.dp))
    }
}

/**
 * Shows a visit booked by speciality. The avatar gets no image URL, only the placeholder; the
 * title is a fixed string and the speciality name is the subtitle.
 */
@Composable
private fun SpecialityView(modifier: Modifier = Modifier, speciality: VisitTarget.Speciality) {
    Row(
        modifier.withTestTag(UiIdentifier.TextSpecialty),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Avatar(
            modifier = Modifier.padding(top = 14.dp, bottom = 12.dp).withTestTag(CommonUiIdentifier.Icon),
            imageUrl = null,
            avatarSize = AvatarSize.M,
            placeholder = MR.images.ic_avatar_placeholder_40
        )
        Column(Modifier.padding(vertical = 12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            BdText(
                text = stringResource(R.string.make_visit_summary_speciality_title),
                modifier = Modifier.withTestTag(CommonUiIdentifier.TextTitle),
                color = BdTheme.colors.textSecondary,
                style = BdTheme.typography.titleSmall
            )
            BdText(
                text = speciality.name,
                modifier = Modifier.withTestTag(CommonUiIdentifier.TextSubtitle),
                maxLines = 3,
                style = BdTheme.typography.bodyLarge
            )
        }
    }
}

/**
 * Shows the patient row. Title and name both come from PatientUi, and the avatar uses the
 * patient's URL with the shared placeholder.
 */
@Composable
private fun PatientView(modifier: Modifier = Modifier, patient: PatientUi) {
    Row(
        modifier.withTestTag(UiIdentifier.TextPatient),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Avatar(
            modifier = Modifier.padding(top = 14.dp, bottom = 12.dp).withTestTag(CommonUiIdentifier.Icon),
            imageUrl = patient.avatarUrl,
            avatarSize = AvatarSize.M,
            placeholder = MR.images.ic_avatar_placeholder_40
        )
        Column(Modifier.padding(vertical = 12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            BdText(
                text = patient.patientNameTitle,
                modifier = Modifier.withTestTag(CommonUiIdentifier.TextTitle),
                color = BdTheme.colors.textSecondary,
                style = BdTheme.typography.titleSmall
            )
            BdText(
                text = patient.patientName,
                modifier = Modifier.withTestTag(CommonUiIdentifier.TextSubtitle),
                maxLines = 3,
                style = BdTheme.typography.bodyLarge
            )
        }
    }
}

/**
 * Small tag drawn only when summary.isOnline is true. It uses the accent colour on the secondary
 * background.
 */
@Composable
private fun OnlineBadge(modifier: Modifier = Modifier) {
    Tag(
        label = stringResource(R.string.online_badge),
        modifier = modifier.withTestTag(CommonUiIdentifier.ChipOnline),
        backgroundColor = BdTheme.colors.backgroundSecondary,
        textColor = BdTheme.colors.accent,
        size = TagSize.S
    )
}

/**
 * Draws the clinic's franchise badges and, when present, a clickable surcharge line beneath them.
 */
@Composable
private fun FranchiseView(
    modifier: Modifier = Modifier,
    franchises: ClinicFranchisesUi?,
    badge: ClinicBadgeUi?
) {
    // The holder is created and filled inside the composable body, so this runs each time
    // FranchiseView recomposes. The view then draws whatever state the holder exposes.
    val holder = FranchisesStateHolder(false, false, true, true, false)
    // A null franchises object becomes an empty badge list with null uuid, date and screen name.
    // The header is set only when polyStomatText is non-null.
    holder.update {
        setData(franchises?.franchiseBadges ?: emptyList(), franchises?.serviceUuid, franchises?.visitDateTime, franchises?.analyticScreenName)
        franchises?.polyStomatText?.let(::setHeader)
    }
    Column(modifier.padding(vertical = 12.dp)) {
        // The state is collected from the holder built above. The other arguments are fixed values
        // and no-op callbacks, so this call wires up no interaction from here.
        FranchisesViewContent(holder.state.collectAsState().value, "", false, false, false, {}, {})
        // The surcharge line exists only when the destination carries a badge. Tapping it passes
        // the shown text to the badge's own callback.
        if (badge != null) {
            // Copied to a local val, so the captured text in the click lambda is the one shown.
            val text = badge.surcharge
            BdText(text = text, modifier = Modifier.clickable { badge.onSurchargeClicked(text) }.withTestTag(CommonUiIdentifier.Badge))
        }
    }
}

/**
 * Shows a visit made by recommendation. It carries the same test tag as SpecialityView, so tests
 * find either variant under TextSpecialty.
 */
@Composable
private fun ByRecommendationView(modifier: Modifier = Modifier, recommendation: VisitTarget.ByRecommendation) {
    Row(
        modifier.withTestTag(UiIdentifier.TextSpecialty),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Avatar(
            modifier = Modifier.padding(top = 14.dp, bottom = 12.dp).withTestTag(CommonUiIdentifier.Icon),
            imageUrl = null,
            avatarSize = AvatarSize.M,
            placeholder = MR.images.ic_avatar_placeholder_40
        )
        Column(Modifier.padding(vertical = 12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            BdText(
                text = recommendation.title,
                modifier = Modifier.withTestTag(CommonUiIdentifier.TextTitle),
                color = BdTheme.colors.textSecondary,
                style = BdTheme.typography.titleSmall
            )

            // The subtitle is a format string filled with DefaultLabels.label, not text taken from
            // the recommendation.
            BdText(
                text = stringResource(R.string.by_recommendation_subtitle, DefaultLabels.label),
                modifier = Modifier.withTestTag(CommonUiIdentifier.TextSubtitle),
                maxLines = 3,
                style = BdTheme.typography.bodyLarge
            )
        }
    }
}

/**
 * Shows the date row using a fixed drawable. Header and value are already formatted strings in
 * DateTimeUi.
 */
@Composable
private fun DateTimeView(modifier: Modifier = Modifier, dateTime: DateTimeUi) {
    Row(
        modifier.withTestTag(CommonUiIdentifier.TextDatetime),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The modifiers apply clip, then padding, then size. The 14dp/12dp vertical padding
        // matches the Avatar rows, so icons line up across sections.
        Image(
            painter = painterResource(R.drawable.ic_date_time),
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .padding(top = 14.dp, bottom = 12.dp)
                .size(40.dp)
                .withTestTag(CommonUiIdentifier.Icon)
        )
        Column(Modifier.padding(vertical = 12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            BdText(
                text = dateTime.header,
                modifier = Modifier.withTestTag(CommonUiIdentifier.TextTitle),
                color = BdTheme.colors.textSecondary,
                style = BdTheme.typography.titleSmall
            )

            BdText(
                text = dateTime.dateTime,
                modifier = Modifier.withTestTag(CommonUiIdentifier.TextSubtitle),
                maxLines = 3,
                style = BdTheme.typography.bodyLarge
            )
        }
    }
}

/**
 * Shows the visit address. The title is a fixed string and the address text comes from
 * Destination.Address, capped at three lines.
 */
@Composable
private fun AddressView(modifier: Modifier = Modifier, address: Destination.Address) {
    Row(
        modifier.withTestTag(UiIdentifier.TextAddress),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Image(
            painter = painterResource(R.drawable.ic_address),
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .padding(top = 14.dp, bottom = 12.dp)
                .size(40.dp)
                .withTestTag(CommonUiIdentifier.Icon)
        )
        Column(Modifier.padding(vertical = 12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            BdText(
                text = stringResource(R.string.make_visit_summary_address_title),
                modifier = Modifier.withTestTag(CommonUiIdentifier.TextTitle),
                color = BdTheme.colors.textSecondary,
                style = BdTheme.typography.titleSmall
            )

            BdText(
                text = address.address,
                modifier = Modifier.withTestTag(CommonUiIdentifier.TextSubtitle),
                maxLines = 3,
                style = BdTheme.typography.bodyLarge
            )
        }
    }
}

/**
 * Shows the clinic logo and name. The logo is loaded from iconUrl, with the clinic placeholder
 * passed as a fallback image.
 */
@Composable
private fun ClinicView(modifier: Modifier = Modifier, iconUrl: String, clinicName: String) {
    Row(
        modifier.withTestTag(UiIdentifier.TextClinic),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        BdAsyncImage(
            url = iconUrl,
            modifier = Modifier
                .clip(CircleShape)
                .padding(top = 14.dp, bottom = 12.dp)
                .size(40.dp)
                .withTestTag(CommonUiIdentifier.Icon),
            placeholder = MR.images.ic_clinic_logo_placeholder_40
        )
        Column(Modifier.padding(vertical = 12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            BdText(
                text = stringResource(R.string.clinic_title),
                modifier = Modifier.withTestTag(CommonUiIdentifier.TextTitle),
                color = BdTheme.colors.textSecondary,
                style = BdTheme.typography.titleSmall
            )
            BdText(
                text = clinicName,
                modifier = Modifier.withTestTag(CommonUiIdentifier.TextSubtitle),
                maxLines = 3,
                style = BdTheme.typography.bodyLarge
            )
        }
    }
}

/**
 * Binds a text area two ways to the comment flow. It reads the flow's current value and writes
 * every keystroke back to it.
 */
@Composable
private fun CommentView(modifier: Modifier = Modifier, comment: MutableStateFlow<String>) {
    Column(
        modifier.padding(vertical = 12.dp).withTestTag(UiIdentifier.InputComment),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        BdText(
            text = stringResource(R.string.make_visit_summary_comment_title),
            modifier = Modifier.withTestTag(CommonUiIdentifier.TextTitle),
            color = BdTheme.colors.textSecondary,
            style = BdTheme.typography.titleSmall
        )

        // Collecting the flow recomposes this view whenever comment.value changes, including the
        // writes from onValueChange below. The flow is therefore the only store of the text.
        val commentText by comment.collectAsState()
        BdTextArea(
            placeholder = stringResource(R.string.comment_hint),
            text = commentText,
            modifier = Modifier.withTestTag(CommonUiIdentifier.Input),
            backgroundColor = BdTheme.colors.backgroundSecondary,
            textColor = BdTheme.colors.textSecondary,
            onValueChange = { comment.value = it }
        )
    }
}

/**
 * Lists every CommunicationMethod as a radio option. A tap updates both the visible selection and
 * the shared selectedMethod flow.
 */
@Composable
private fun CommunicationMethodView(
    modifier: Modifier = Modifier,
    selectedMethod: MutableStateFlow<CommunicationMethod>
) {
    // Options are ordered by the name of each method's connectionType. sortedWith is stable, so
    // methods sharing a type keep their declaration order. For example, types named B, A, B give
    // the order A, B, B. The list is rebuilt on each recomposition.
    val options = CommunicationMethod.entries
        .sortedWith(compareBy { it.connectionType.name })
        .map { it.toCommunicationMethodUi() }

    // The visible selection starts on the first sorted option and is remembered across
    // recompositions. Reading options[0] needs at least one CommunicationMethod entry. The flow is
    // written only by the click handlers below.
    val (selectedOption, onOptionSelected) = remember { mutableStateOf(options[0]) }

    Column(modifier.withTestTag(UiIdentifier.TextCommunicationMethod)) {
        BdText(
            text = stringResource(R.string.communication_method_title),
            modifier = Modifier.withTestTag(CommonUiIdentifier.TextTitle),
            color = BdTheme.colors.textSecondary,
            style = BdTheme.typography.titleSmall
        )
        // selectableGroup marks the column as one single-choice group for accessibility, pairing
        // with Role.RadioButton on each row.
        Column(Modifier.padding(top = 12.dp).selectableGroup()) {
            options.forEach { option ->
                // Selecting an option updates both the local selection and the shared flow
                CommunicationMethodItemView(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth()
                        .selectable(
                            selected = option == selectedOption,
                            role = Role.RadioButton,
                            onClick = {
                                onOptionSelected(option)
                                selectedMethod.update { option.value }
                            }
                        )
                        .withTestTag(option.accessabilityId),
                    communicationMethod = option,
                    selectedOption = selectedOption,
                    onSelected = {
                        onOptionSelected(option)
                        selectedMethod.update { option.value }
                    }
                )
            }
        }
    }
}

/**
 * Lays out one option: icon at the start, title and subtitle in the middle, radio button at the
 * end. The radio is checked when this option equals selectedOption.
 */
@Composable
private fun CommunicationMethodItemView(
    modifier: Modifier,
    communicationMethod: CommunicationMethodUi,
    selectedOption: CommunicationMethodUi,
    onSelected: () -> Unit
) {
    ConstraintLayout(modifier) {
        // All four refs are created together because the constraints refer to each other, such as
        // the title linking to the radio button's start.
        val (icon, title, subtitle, radioButton) = createRefs()

        Image(
            painter = painterResource(communicationMethod.iconId),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(icon) {
                    // The icon's top follows the title's top, and the title is pinned to the
                    // parent top, so the icon and first text line start at the same height.
                    start.linkTo(parent.start)
                    top.linkTo(title.top)
                }
                .withTestTag(CommonUiIdentifier.Icon)
        )
        BdText(
            text = stringResource(communicationMethod.titleId),
            modifier = Modifier
                .constrainAs(title) {
                    top.linkTo(parent.top)
                    start.linkTo(icon.end, 12.dp)
                    end.linkTo(radioButton.start, 12.dp)
                    // fillToConstraints makes the title take exactly the width between icon and
                    // radio, with 12dp each side. Long titles wrap there instead of pushing the
                    // radio off the row.
                    width = Dimension.fillToConstraints
                }
                .withTestTag(CommonUiIdentifier.TextTitle),
            textAlign = TextAlign.Start,
            style = BdTheme.typography.bodyLarge
        )
        // The subtitle is formatted with DefaultLabels.label and sits 4dp under the title. It uses
        // the same horizontal bounds as the title.
        BdText(
            text = stringResource(communicationMethod.subtitleId, DefaultLabels.label),
            modifier = Modifier
                .constrainAs(subtitle) {
                    top.linkTo(title.bottom, 4.dp)
                    start.linkTo(icon.end, 12.dp)
                    end.linkTo(radioButton.start, 12.dp)
                    width = Dimension.fillToConstraints
                }
                .withTestTag(CommonUiIdentifier.TextSubtitle),
            color = BdTheme.colors.textSecondary,
            textAlign = TextAlign.Start,
            style = BdTheme.typography.bodySmall
        )
        BdRadioButton(
            modifier = Modifier
                .constrainAs(radioButton) {
                    // Linking the radio's top and bottom to the icon centres it vertically on the
                    // icon, not on the two text lines.
                    end.linkTo(parent.end)
                    top.linkTo(icon.top)
                    bottom.linkTo(icon.bottom)
                }
                .withTestTag(CommonUiIdentifier.RadioButton),
            selected = communicationMethod == selectedOption,
            onClick = { onSelected() }
        )
    }
}

/**
 * Shows the chosen doctor. The name is the secondary-coloured title and the details string is the
 * subtitle, capped at three lines.
 */
@Composable
private fun DoctorView(modifier: Modifier = Modifier, doctor: VisitTarget.Doctor) {
    Row(
        modifier.withTestTag(UiIdentifier.TextDoctor),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Avatar(
            modifier = Modifier.padding(top = 14.dp, bottom = 12.dp).withTestTag(CommonUiIdentifier.Icon),
            imageUrl = doctor.avatarUrl,
            avatarSize = AvatarSize.M,
            placeholder = MR.images.ic_avatar_placeholder_40
        )
        Column(Modifier.padding(vertical = 12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            BdText(
                text = doctor.name,
                modifier = Modifier.withTestTag(CommonUiIdentifier.TextTitle),
                color = BdTheme.colors.textSecondary,
                style = BdTheme.typography.titleSmall
            )

            BdText(
                text = doctor.details,
                modifier = Modifier.withTestTag(CommonUiIdentifier.TextSubtitle),
                maxLines = 3,
                style = BdTheme.typography.bodyLarge
            )
        }
    }
}
