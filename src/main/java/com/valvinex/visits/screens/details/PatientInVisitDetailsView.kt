package com.valvinex.visits.screens.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valvinex.clinics.screens.clinic.details.UiIdentifier
import com.valvinex.uiComponents.compose.components.BdTextContent
import com.valvinex.uiComponents.compose.theme.BdThemeAccessors
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag
import geometry.dp
import patients.Patient

@Composable
internal fun PatientInVisitDetailsView(
    modifier: Modifier = Modifier,
    patient: Patient,
) {
    // The row carries the patient test tag, and its two texts get title and subtitle tags for UI
    // tests.
    Row(
        modifier = withTestTag(
            modifier,
            identifier = UiIdentifier.TextPatient
        ),
        horizontalArrangement = Arrangement.spacedBy(dp(12)),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // The name uses primary text colour; the next text sits 12 dp to its right.
        BdTextContent(
            text = patient.secondName,
            modifier = withTestTag(Modifier, identifier = CommonUiIdentifier.TextTitle),
            color = BdThemeAccessors.colors.typo.primary,
            typography = BdThemeAccessors.typography.body,
        )

        // Capped at three lines so a long value cannot grow the row indefinitely.
        BdTextContent(
            text = patient.model,
            modifier = withTestTag(Modifier, identifier = CommonUiIdentifier.TextSubtitle),
            maxLines = 3,
            typography = BdThemeAccessors.typography.caption1,
        )

    }

}
