/*
 * Renders a doctor's about section as a column: a title-styled header above the given about text.
 * BdExpandableText shows that text cut to four lines, with an expand button whose label comes from
 * a string resource. Both texts carry test tags so UI tests can find them.
 */
package com.valvinex.doctor.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation.doctor.LocationUseCase
import com.valvinex.uiComponents.compose.components.BdExpandableText
import com.valvinex.uiComponents.compose.components.BdText
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag

@Composable
fun DoctorAboutView(modifier: Modifier = Modifier, about: String) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The header label comes from the string resource LocationUseCase.aboutHeader, and its
        // vertical padding adds to the column's 4 dp spacing.
        BdText(
            text = stringResource(LocationUseCase.aboutHeader),
            modifier = Modifier
                .padding(vertical = 8.dp)
                .withTestTag(CommonUiIdentifier.TextPrimaryHeader),
            style = BdTheme.typography.titleLarge
        )
        // The caller's modifier applies only to the Column, so it never reaches this text.
        BdExpandableText(
            modifier = Modifier.withTestTag(CommonUiIdentifier.Text),
            text = about,
            expandingButtonText = stringResource(LocationUseCase.aboutExpandTitle),
            maxLines = 4,
            style = BdTheme.typography.bodyMedium
        )
    }
}
