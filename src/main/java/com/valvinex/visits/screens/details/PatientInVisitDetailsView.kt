/*
 * Shows a patient in one horizontal row, with the name in large primary text followed by the type
 * in small text. The row carries the patient text test tag, and each text carries the shared title
 * or subtitle tag, so UI tests can find every part.
 */
package com.valvinex.visits.screens.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valvinex.clinics.screens.clinic.details.UiIdentifier
import com.valvinex.uiComponents.compose.components.BdTextContent
import com.valvinex.uiComponents.compose.theme.BdTheme as BdThemeAccessors
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag
import androidx.compose.ui.unit.dp
import insurance.InsuredName as Patient

@Composable
internal fun PatientInVisitDetailsView(
    modifier: Modifier = Modifier,
    patient: Patient,
) {
    // Children are spaced 12 dp apart and centred vertically against each other.
    Row(
        modifier = modifier.withTestTag(UiIdentifier.TextPatient),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        BdTextContent(
            content = patient.name,
            modifier = Modifier.withTestTag(CommonUiIdentifier.TextTitle),
            color = BdThemeAccessors.colors.textPrimary,
            style = BdThemeAccessors.typography.bodyLarge,
        )

        // Unlike the name, this text caps its lines at three and passes no color of its own.
        BdTextContent(
            content = patient.type,
            modifier = Modifier.withTestTag(CommonUiIdentifier.TextSubtitle),
            maxLines = 3,
            style = BdThemeAccessors.typography.bodySmall,
        )

    }

}
