/*
 * Lays out the success screen as one column of SuccessViewModel values: the title, an optional
 * subtitle, the doctor lines, the booking lines and a spacer. The continue button and an optional
 * second button come last.
 */
package com.valvinex.slots.screens.success

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvinex.uiComponents.compose.components.BdButton
import com.valvinex.uiComponents.compose.components.BdButtonStyle
import com.valvinex.uiComponents.compose.components.BdText
import com.valvinex.uiComponents.compose.theme.BdTheme

/**
 * The booking-success screen: title, message, the doctor and the booked time and place, then
 * "to main" and, unless the booking was canceled, "add to calendar".
 */
@Composable
fun SlotSuccessScreen(modifier: Modifier = Modifier, model: SuccessViewModel) {
    Column(modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        BdText(text = model.title, style = BdTheme.typography.titleLarge)
        model.subtitle?.let { BdText(text = it) }
        // Without navigationEvent the doctor lines are left out.
        model.navigationEvent?.let { doctor ->
            BdText(text = doctor.name, style = BdTheme.typography.titleMedium)
            BdText(text = doctor.speciality, color = BdTheme.colors.textSecondary)
        }
        // The time is shown whenever errorState is set; clinicName, address and message follow
        // only when non-null, in that order.
        model.errorState?.let { info ->
            BdText(text = info.time)
            listOfNotNull(info.clinicName, info.address, info.message).forEach {
                BdText(text = it, color = BdTheme.colors.textSecondary)
            }
        }
        // With weight 1 this empty column takes all leftover height, pushing the buttons to the
        // bottom.
        Column(Modifier.weight(1f)) {}
        BdButton(onClick = model::onContinue, modifier = Modifier.fillMaxWidth(), content = primaryButtonContent)
        // The onRetry button shows only while showsButton is true.
        if (model.showsButton) {
            BdButton(onClick = model::onRetry, modifier = Modifier.fillMaxWidth(), style = BdButtonStyle.SECONDARY_L, content = secondaryButtonContent)
        }
    }
}
