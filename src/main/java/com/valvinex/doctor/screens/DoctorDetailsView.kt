/*
 * Draws the loaded doctor screen as one column: a back button, the doctor card, an optional tab
 * row, and the content of the selected section filling the rest. The only local state is the
 * selected tab index. It serves both as the tab row's highlight and as the lookup index into
 * doctor.sections. Tab clicks change it and report the chosen tab outward; every other action just
 * forwards to the caller's lambdas.
 */
package com.valvinex.doctor.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.doctor.ui.DoctorCardSection
import app.doctor.ui.DoctorUi
import com.valvinex.R
import com.valvinex.doctor.analytics.DoctorAnalyticsEvents.DoctorCardTabs
import com.valvinex.doctor.screens.doctorDetails.DoctorDetailsViewModel.ReviewsState
import com.valvinex.uiComponents.compose.components.uikit.Loader
import com.valvinex.uiComponents.compose.theme.BdTheme

/**
 * The loaded doctor: the card, then one tab per section (no tab row for a single section), the
 * selected section below. Choosing a tab reports it through [onTabSelected].
 */
@Composable
fun DoctorDetailsView(
    doctor: DoctorUi,
    reviews: ReviewsState,
    onTabSelected: (DoctorCardTabs) -> Unit,
    onLoadMoreReviews: () -> Unit,
    onBackClick: () -> Unit,
    onRetryReviews: () -> Unit,
) {
    // Saved with rememberSaveable, so it survives recreation; it starts at 0, the first section,
    // and is not reset when a different doctor arrives.
    var selected by rememberSaveable { mutableIntStateOf(0) }
    // Children stack top to bottom, and the back button and card stay visible whichever section is
    // selected.
    Column(modifier = Modifier.fillMaxSize().background(BdTheme.colors.background)) {
        IconButton(onClick = onBackClick) {
            // The button itself does nothing but call onBackClick.
            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        // The card sits above the tabs, so switching tabs never redraws it with different data.
        DoctorCardView(doctor = doctor)
        // With a single section there is no tab row, selected stays 0, and that one section is
        // shown directly.
        if (doctor.hasMultipleSections) {
            TabRow(selectedTabIndex = selected) {
                // Tab positions follow doctor.sections order, so the index set here picks the same
                // section in the when below; selected changes before the tab is reported.
                doctor.sections.forEachIndexed { index, section ->
                    Tab(
                        selected = index == selected,
                        onClick = {
                            selected = index
                            onTabSelected(section.tab)
                        },
                        text = { Text(stringResource(section.tab.title())) },
                    )
                }
            }
        }
        // weight(1f) gives the section the height left under the card and tabs; About wraps it in
        // a Column, the other views take it directly.
        val modifier = Modifier.weight(1f).padding(horizontal = 16.dp)
        // getOrNull turns an index past the end (for example 3 of a three-section list) into null.
        // Career shows its own header only when no tab row names it.
        when (val section = doctor.sections.getOrNull(selected)) {
            is DoctorCardSection.About -> Column(modifier) {
                // A blank about text such as "  " is skipped, like a null one.
                section.about?.takeIf { it.isNotBlank() }?.let { DoctorAboutView(about = it) }
                section.specializations?.let { DoctorSpecializationView(specializations = it) }
            }
            is DoctorCardSection.Reviews -> DoctorReviewsView(
                modifier = modifier,
                reviews = reviews,
                totalCount = section.reviewsCount,
                showCount = true,
                onRetryClicked = onRetryReviews,
                onLoadMoreNeeded = onLoadMoreReviews,
            )
            is DoctorCardSection.Qualification -> DoctorQualificationView(
                modifier = modifier,
                groupedEvents = section.events,
                extraTexts = section.additionalTexts,
            )
            is DoctorCardSection.Career -> DoctorWorkPlacesView(
                modifier = modifier,
                workPlaces = section.workPlaces,
                showHeader = !doctor.hasMultipleSections,
            )
            // Nothing is drawn below the tabs when no section matches the index.
            null -> Unit
        }
    }
}

/**
 * The when must cover every tab value, so a new tab value needs a string resource here before it
 * compiles.
 */
private fun DoctorCardTabs.title(): Int = when (this) {
    DoctorCardTabs.about_doctor -> R.string.doctor_tab_about
    DoctorCardTabs.reviews -> R.string.doctor_tab_reviews
    DoctorCardTabs.qualification -> R.string.doctor_tab_qualification
    DoctorCardTabs.career -> R.string.doctor_tab_career
}

/** Shown while the doctor loads. */
@Composable
fun DoctorDetailsSkeleton() {
    // The loader is centred in a box that fills the whole screen.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Loader()
    }
}
