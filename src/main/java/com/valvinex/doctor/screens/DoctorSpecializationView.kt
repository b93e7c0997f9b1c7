/*
 * Shows a header from string resources and below it one bulleted row per specialization, passing
 * each entry's title and optional subtitle to BulletItemView.
 */
package com.valvinex.doctor.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.valvinex.uiComponents.compose.components.BdText
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag

import app.doctor.DoctorSpecialization

import resources.Strings

@Composable
fun DoctorSpecializationView(
    modifier: Modifier = Modifier,
    specializations: List<DoctorSpecialization>
) {
    Column(modifier = modifier) {
        BdText(
            text = stringResource(Strings.specializationsHeader),
            style = BdTheme.typography.titleLarge,
            modifier = Modifier.padding(vertical = 8.dp).withTestTag(CommonUiIdentifier.TextPrimaryHeader)
        )
        // An empty list leaves only the header. Rows follow list order and are spaced only by
        // BulletItemView's own margins.
        specializations.forEach {
            BulletItemView(title = it.title, subtitle = it.subtitle)
        }
    }
}
