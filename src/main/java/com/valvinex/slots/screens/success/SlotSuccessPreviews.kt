/*
 * Supplies small composable pieces for the slot success screen and three light/dark previews of
 * SlotSuccessScreen. The previews feed SimpleSlotsSuccess models that cover an online request, an
 * in-clinic booking and a plain text message. In these models, navigationEvent carries the
 * doctor's ReferralInfo and errorState carries the BookingInfo, so each preview changes only which
 * of these are set and whether showsButton is on. Each preview wraps the screen in BdTheme, the
 * same way the fragment does.
 */
package com.valvinex.slots.screens.success

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.valvinex.uiComponents.compose.components.BdText
import com.valvinex.uiComponents.compose.theme.BdTheme
import bookingmodel.BookingInfo
import bookingmodel.ReferralInfo
import com.valvinex.R

// Status icon shown next to a text line of the success screen
internal val successStatusIcon: @Composable (String) -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_success_status),
        contentDescription = null,
        modifier = Modifier
            .wrapContentWidth()
            .padding(
                top = 4.dp,
                end = 4.dp,
            ),
        tint = BdTheme.colors.textSecondary,
    )
}

/**
 * Button content takes a RowScope receiver, so it fills a button's row slot. The primary label
 * uses BdText's default colour.
 */
internal val primaryButtonContent: @Composable RowScope.() -> Unit = {
    BdText(
        text = stringResource(R.string.slots_success_primary_button),
    )
}

/**
 * The secondary label is drawn in the theme's accent colour, which sets it apart from the primary
 * label.
 */
internal val secondaryButtonContent: @Composable RowScope.() -> Unit = {
    BdText(
        text = stringResource(R.string.slots_success_secondary_button),
        color = BdTheme.colors.accent,
    )
}

/**
 * Online case: clinicName and address are null, isOnline is true, a message is set and no button
 * is shown.
 */
@Composable
@PreviewLightDark
private fun SlotSuccessPreview() {
    BdTheme {
        SlotSuccessScreen(
            modifier = Modifier,
            model = SimpleSlotsSuccess(
                title = "Заявка оформлена",
                navigationEvent = ReferralInfo(
                    photoUrl = null,
                    name = "Иванова Анна Петровна",
                    speciality = "Сердечно-сосудистый хирург (кардиохирург)",
                ),
                errorState = BookingInfo(
                    time = "25 декабря, 9:00",
                    clinicName = null,
                    address = null,
                    isOnline = true,
                    message = "Врач позвонит в приложении HealthLink",
                ),
                showsButton = false,
            ),
        )
    }
}

/**
 * In-clinic case: clinic and address are set, there is no message, and showsButton is true. The
 * non-breaking space in clinicName keeps its last two words together when the text wraps.
 */
@Composable
@PreviewLightDark
private fun SlotBookedPreview() {
    BdTheme {
        SlotSuccessScreen(
            modifier = Modifier,
            model = SimpleSlotsSuccess(
                title = "Вы записаны на прием",
                navigationEvent = ReferralInfo(
                    photoUrl = null,
                    name = "Иванова Анна Петровна",
                    speciality = "Сердечно-сосудистый хирург (кардиохирург)",
                ),
                errorState = BookingInfo(
                    time = "25 декабря, 9:00",
                    clinicName = "Клинико-диагностический центр Пример-Мед на\u00a0Садовой",
                    address = "ул. Примерная, д. 1",
                    isOnline = false,
                    message = null,
                ),
                showsButton = true,
            ),
        )
    }
}

/**
 * Text-only case: both navigationEvent and errorState are null, and the title and subtitle come
 * from string resources. The other previews leave out subtitle, so they rely on its default value.
 */
@Composable
@PreviewLightDark
private fun SlotTextsPreview() {
    BdTheme {
        SlotSuccessScreen(
            modifier = Modifier,
            model = SimpleSlotsSuccess(
                title = stringResource(R.string.slots_success_title),
                subtitle = stringResource(R.string.slots_success_message),
                navigationEvent = null,
                errorState = null,
                showsButton = false,
            ),
        )
    }
}
