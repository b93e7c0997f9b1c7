/*
 * Defines the contract for a doctor details view model: a StateFlow of screen state plus handlers
 * for retrying, paging reviews and switching tabs. The doctor state nests a reviews state, so
 * reviews can load, page and fail separately once the doctor has loaded.
 */
package com.valvinex.doctor.screens.doctorDetails

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow
import com.valvinex.doctor.analytics.DoctorAnalyticsEvents
import app.doctor.ui.DoctorUi
import app.doctor.ui.ReviewUi

abstract class DoctorDetailsViewModel : ViewModel() {

    abstract val uiState: StateFlow<DoctorState>

    abstract fun onRetryLoadDoctorClicked()

    abstract fun onRetryLoadReviewsClicked()

    abstract fun onLoadMoreReviewsNeeded()

    abstract fun selectTab(tab: DoctorAnalyticsEvents.DoctorCardTabs)

    abstract fun retry()

    sealed class DoctorState {
        data object DoctorLoading : DoctorState()

        // Reviews exist only in this case, so no reviews state is held while the doctor is loading
        // or has failed.
        data class DoctorSuccess(
            val doctor: DoctorUi,
            val reviews: ReviewsState,
        ) : DoctorState()

        data object DoctorError : DoctorState()
    }

    sealed class ReviewsState {
        data object ReviewsLoading : ReviewsState()

        data class ReviewsSuccess(
            val reviews: List<ReviewUi>,
            val nextUrl: String?,
        ) : ReviewsState()

        /**
         * Carries the already loaded list, unlike the plain loading and error cases, which hold no
         * reviews.
         */
        data class ReviewsLoadingMore(
            val reviews: List<ReviewUi>,
        ) : ReviewsState()

        data object ReviewsError : ReviewsState()
    }
}
