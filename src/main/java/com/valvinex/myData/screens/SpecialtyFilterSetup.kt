/*
 * Renders the specialty filter action into a ComposeView. It derives two flows from the clinics
 * filter state, a display title and an empty flag, and collects both as lifecycle-aware state. The
 * SpecialtyFilter composable then redraws as the filter changes.
 */
package com.valvinex.myData.screens

import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import clinics.R
import com.valvinex.base.extensions.nullIfBlank
import com.valvinex.clinics.domain.ClinicsFilters
import com.valvinex.clinics.screens.clinic.list.ClinicListCallbacks
import com.valvinex.clinics.screens.clinic.list.ClinicsActionsView
import com.valvinex.uiComponents.compose.components.collectAsStateLifecycleAware
import com.valvinex.uiComponents.compose.theme.BdTheme
import domain.isEmpty
import kotlinx.coroutines.flow.map

internal class SpecialtyFilterSetup(
    private val clinicsFilters: ClinicsFilters,
) : ClinicsActionsView.ActionContainerSetup {

    override fun render(actionView: ComposeView, action: ClinicListCallbacks.ClinicListCallback) {
        val defaultTitle = actionView.context.getString(R.string.specialty_filter_default)
        // A null program, a null title or a blank title all fall back to the default. For example,
        // a title of "  " becomes null through nullIfBlank and shows defaultTitle.
        val specialtyFilterTitle = clinicsFilters
            .specialtyFilter
            .map { program -> program?.title?.nullIfBlank() ?: defaultTitle }
        val hasNoFilters = clinicsFilters.specialtyFilter
            .map { filter -> filter.isEmpty() }
        actionView.setContent {
            BdTheme {
                // Until the flow emits, the filter is treated as non-empty, so isSelected starts
                // false.
                val hasNoFiltersState = hasNoFilters.collectAsStateLifecycleAware(false)
                // The initial value is the default title, so the chip shows a label before the
                // first emission.
                val specialtyFilterTitleState = specialtyFilterTitle.collectAsStateLifecycleAware(defaultTitle)
                // Keying on action keeps the same lambda across recompositions and replaces it
                // only when a different callback is rendered.
                val onFilterClick = remember(action) { { action.onClick() } }
                SpecialtyFilter(
                    isSelected = hasNoFiltersState,
                    title = specialtyFilterTitleState,
                    onClick = onFilterClick,
                )
            }
        }
    }
}
