package com.valvinex.doctor.screens.doctorDetails

import Ma.e_2
import androidx.lifecycle.ViewModel
import com.valvinex.doctor.analytics.DoctorAnalyticsEvents
import app.doctor.ui.DoctorUi
import app.doctor.ui.ReviewUi

abstract class DoctorDetailsViewModel : ViewModel() {

    abstract val uiState: e_2<DoctorState>

    abstract fun loadDoctor()

    abstract fun loadReviews()

    abstract fun loadMoreReviews()

    abstract fun selectTab(tab: DoctorAnalyticsEvents.DoctorCardTabs)

    abstract fun retry()

    sealed class DoctorState {
        data object Loading : DoctorState()

        // Reviews keep their own state inside Success, so a loaded doctor can sit alongside
        // reviews that are still loading or have failed.
        data class Success(
            val doctor: DoctorUi,
            val reviews: ReviewsState,
        ) : DoctorState()

        data object Error : DoctorState()
    }

    sealed class ReviewsState {
        data object Loading : ReviewsState()

        data class Success(
            val reviews: List<ReviewUi>,
            val nextUrl: String?,
        ) : ReviewsState()

        /**
         * Keeps the reviews already loaded, unlike Loading, which holds none.
         */
        data class LoadingMore(
            val reviews: List<ReviewUi>,
        ) : ReviewsState()

        data object Error : ReviewsState()
    }
}
