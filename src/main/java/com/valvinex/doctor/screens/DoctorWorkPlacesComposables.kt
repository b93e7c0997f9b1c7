/*
 * Holds the composable pieces for a lazy list of workplaces: a header item, a spacer item, and a
 * lambda that draws the workplace view with fixed entries.
 */
package com.valvinex.doctor.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvinex.uiComponents.compose.components.BdText
import com.valvinex.uiComponents.compose.theme.BdTheme
import app.doctor.WorkPlace
import resources.Strings

object DoctorWorkPlacesComposables {
    /**
     * Puts a 16 dp gap above the header text, which is drawn in the theme's primary text color.
     */
    val workPlacesHeaderContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
        BdText(
            text = stringResource(Strings.workPlacesHeader),
            color = BdTheme.colors.textPrimary,
        )
    }

    val workPlacesSpacerContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(24.dp))
    }

    /**
     * Draws DoctorWorkPlacesView at full width with 16 dp side padding and 24 dp top and bottom
     * padding, with the header shown, from three fixed WorkPlace entries.
     */
    val `lambda-3`: @Composable () -> Unit = {
        DoctorWorkPlacesView(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(vertical = 24.dp),
            workPlaces = listOf(WorkPlace("2020 — по настоящее время", "Клиника «Чудо доктор»", "Терапевт, эндокринолог, профпатолог"), WorkPlace("2012 — 2019", "Медицинский центр «ОН мед», Москва", "Терапевт, эндокринолог, профпатолог"), WorkPlace("1992 — 2022", "ГКБ 15 им.Филатова, Москва", "Терапевт, Эндокринолог, Кардиолог")),
            showHeader = true,
        )
    }
}
