/*
 * Chooses what the doctor details screen shows from the view model's UI state. Success renders
 * DoctorDetailsView wired to the view model's tab, paging and retry callbacks. Error and loading
 * each put their content in the shared State box, which overlays a back button. A state change
 * recomposes the when and switches branch.
 */
package com.valvinex.doctor.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valvinex.doctor.screens.doctorDetails.DoctorDetailsViewModel
import com.valvinex.uiComponents.compose.components.ErrorState
import com.valvinex.uiComponents.compose.theme.BdTheme

@Composable
fun DoctorDetailsScreenView(
    modifier: Modifier = Modifier,
    doctorDetailsViewModel: DoctorDetailsViewModel,
    onBackClick: () -> Unit
) {
    // Reading through the delegate makes this composable recompose whenever the view model emits a
    // new state.
    val uiState by doctorDetailsViewModel.uiState.collectAsState()

    when (val state = uiState) {
        is DoctorDetailsViewModel.DoctorState.DoctorSuccess -> {
            // Keyed on the doctor's hash code, so retry runs when the success branch is entered.
            // It runs again only when a doctor with a different hash arrives, not on every
            // recomposition.
            LaunchedEffect(state.doctor.hashCode()) {
                doctorDetailsViewModel.retry()
            }
            DoctorDetailsView(
                doctor = state.doctor,
                reviews = state.reviews,
                onTabSelected = doctorDetailsViewModel::selectTab,
                onLoadMoreReviews = doctorDetailsViewModel::onLoadMoreReviewsNeeded,
                onBackClick = onBackClick,
                onRetryReviews = doctorDetailsViewModel::onRetryLoadReviewsClicked
            )
        }

        // Matched by equality rather than by a type check.
        DoctorDetailsViewModel.DoctorState.DoctorError ->
            State(modifier, onBackClick) {
                ErrorState(
                    onRetryClicked = doctorDetailsViewModel::onRetryLoadDoctorClicked
                )
            }

        DoctorDetailsViewModel.DoctorState.DoctorLoading ->
            State(modifier, onBackClick) {
                DoctorDetailsSkeleton()
            }
    }
}

@Composable
private fun State(
    modifier: Modifier,
    onBackClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(BdTheme.colors.background)
    ) {
        // Content is emitted first, so the back button declared after it draws on top of it at the
        // top-start corner.
        content()
        IconButton(
            modifier = Modifier.align(Alignment.TopStart),
            onClick = onBackClick,
            content = {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null
                )
            }
        )
    }
}
