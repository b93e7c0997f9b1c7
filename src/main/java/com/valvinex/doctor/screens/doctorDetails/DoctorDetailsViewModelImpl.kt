/*
 * Drives a doctor profile screen through one state flow: loading, error, or success with its own
 * nested reviews state. Construction starts the profile load, and success then fetches the first
 * reviews page with the reviews link from the mapped sections. Later reviews pages are appended on
 * demand. Two error-state helpers route retries back into the matching load. Tab clicks and the
 * shown content are reported to analytics.
 */
package com.valvinex.doctor.screens.doctorDetails

import androidx.lifecycle.viewModelScope
import app.doctor.ui.DoctorCardSection
import app.doctor.ui.DoctorUiMappers
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.doctor.analytics.DoctorAnalyticsEvents
import com.valvinex.doctor.analytics.DoctorAnalyticsEvents.DoctorCardTabs
import com.valvinex.doctor.domain.Lookup
import com.valvinex.doctor.domain.Refresher
import com.valvinex.uiComponents.domain.EnumActionHandler
import com.valvinex.uiComponents.screens.ErrorStateViewModel
import json.DispatchersProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DoctorDetailsViewModelImpl(
    private val profileUrl: String,
    private val loadDoctorDetails: Lookup,
    private val loadDoctorReviews: Refresher,
    private val analytics: AnalyticsFlowTracker,
    resourcesProvider: EnumActionHandler,
    dispatchersProvider: DispatchersProvider,
) : DoctorDetailsViewModel() {

    /**
     * Starts in DoctorLoading so the screen shows a spinner before the first load resolves. Every
     * later state is written only through update calls in this class.
     */
    private val _uiState = MutableStateFlow<DoctorState>(DoctorState.DoctorLoading)
    override val uiState: StateFlow<DoctorState> = _uiState.asStateFlow()

    /**
     * Its retry action reloads the whole profile, while the helper below retries only the reviews
     * part.
     */
    private val doctorErrorStateViewModel = ErrorStateViewModel(
        resourcesProvider = resourcesProvider,
        onRetry = { onRetryLoadDoctorClicked() },
        dispatchersProvider = dispatchersProvider,
    )

    private val reviewsErrorStateViewModel = ErrorStateViewModel(
        resourcesProvider = resourcesProvider,
        onRetry = { onRetryLoadReviewsClicked() },
        dispatchersProvider = dispatchersProvider,
    )

    init {
        // Loading starts at construction, so the first profile request is sent as soon as the view
        // model exists.
        load()
    }

    private fun load() {
        // Resets to DoctorLoading so a retry after DoctorError shows the spinner again before the
        // request finishes.
        _uiState.update { DoctorState.DoctorLoading }
        viewModelScope.launch {
            loadDoctorDetails(profileUrl).fold(
                { error ->
                    when (error) {
                        // The only failure case handled here maps to a plain DoctorError with no
                        // detail.
                        Lookup.Selection.Unspecified,
                        -> _uiState.update { DoctorState.DoctorError }
                    }
                },
                { doctor ->
                    val doctorUi = DoctorUiMappers.run { doctor.toDoctorUi() }
                    // The profile is shown at once with reviews still loading, so the sections
                    // render before the reviews request ends.
                    val loadingState = DoctorState.DoctorSuccess(
                        doctor = doctorUi,
                        reviews = ReviewsState.ReviewsLoading
                    )
                    _uiState.update { loadingState }

                    // Reports which section tabs the mapped profile holds and the domain review
                    // count, once per successful profile load.
                    analytics.logEventWithParams(DoctorAnalyticsEvents.DoctorCardContentShown(
                        doctorUi.sections.map { section -> section.tab },
                        doctor.reviewsCount,
                    ))

                    loadReviews(loadingState)
                }
            )
        }
    }

    /**
     * Every write copies the given snapshot, so whatever reviews value the current state holds is
     * replaced and the doctor data is kept.
     */
    private suspend fun loadReviews(state: DoctorState.DoctorSuccess) {
        val reviewsSection = state.doctor.sections
            .filterIsInstance<DoctorCardSection.Reviews>()
            .firstOrNull()
        // The first Reviews section wins if the mapper produced more than one.
        val reviewsUrl = reviewsSection?.reviewsUrl

        // Without a reviews link there is nothing to fetch, so an empty list is shown.
        if (reviewsSection == null || reviewsUrl == null) {
            _uiState.update {
                state.copy(reviews = ReviewsState.ReviewsSuccess(
                    reviews = emptyList(),
                    nextUrl = null
                ))
            }
        } else {
            // Needed on the retry path, where the snapshot may hold ReviewsError, so the spinner
            // replaces the error.
            _uiState.update { state.copy(reviews = ReviewsState.ReviewsLoading) }
            loadDoctorReviews(reviewsUrl).fold(
                {
                    // Any failure shows ReviewsError, and the reviews retry can then call this
                    // method again.
                    _uiState.update {
                        state.copy(reviews = ReviewsState.ReviewsError)
                    }
                },
                { reviewsPage ->
                    val reviews = reviewsPage.reviews.map { review ->
                        DoctorUiMappers.run { review.toReviewUi() }
                    }
                    _uiState.update {
                        state.copy(
                            reviews = ReviewsState.ReviewsSuccess(
                                reviews = reviews,
                                nextUrl = reviewsPage.nextUrl
                            )
                        )
                    }
                }
            )
        }
    }

    /**
     * Does nothing unless the profile loaded, reviews are in ReviewsSuccess and a next link
     * exists. ReviewsLoadingMore fails the second check, so repeated calls during a fetch start no
     * extra request.
     */
    override fun onLoadMoreReviewsNeeded() {
        viewModelScope.launch {
            val state = _uiState.value as? DoctorState.DoctorSuccess ?: return@launch
            val reviews = state.reviews as? ReviewsState.ReviewsSuccess ?: return@launch
            val reviewsNextUrl = reviews.nextUrl ?: return@launch

            // Keeps the shown reviews visible while the next page loads.
            _uiState.update {
                state.copy(
                    reviews = ReviewsState.ReviewsLoadingMore(reviews = reviews.reviews)
                )
            }

            loadDoctorReviews(reviewsNextUrl).fold(
                {
                    // On failure the earlier ReviewsSuccess, with its nextUrl, is restored, so a
                    // later call retries the same page.
                    _uiState.update { state.copy(reviews = reviews) }
                },
                { reviewsPage ->
                    val newReviews = reviewsPage.reviews.map { review ->
                        DoctorUiMappers.run { review.toReviewUi() }
                    }
                    // Appends the new page. For example, 10 shown reviews plus 10 fetched gives
                    // 20, and the page's nextUrl replaces the old one. A null link ends paging.
                    _uiState.update {
                        state.copy(
                            reviews = ReviewsState.ReviewsSuccess(
                                reviews = reviews.reviews + newReviews,
                                nextUrl = reviewsPage.nextUrl
                            )
                        )
                    }
                }
            )
        }
    }

    override fun onRetryLoadDoctorClicked() {
        load()
    }

    override fun onRetryLoadReviewsClicked() {
        viewModelScope.launch {
            // Suspends until a DoctorSuccess state appears, then reuses that snapshot for the
            // reviews request.
            val state = _uiState.filterIsInstance<DoctorState.DoctorSuccess>().first()
            loadReviews(state)
        }
    }

    /**
     * Only logs the doctor card event and starts no load.
     */
    override fun retry() {
        analytics.logEventWithParams(DoctorAnalyticsEvents.doctorCard)
    }

    override fun selectTab(tab: DoctorCardTabs) {
        // The when covers the four tab values, and each maps to its own click event.
        val event = when(tab) {
            DoctorCardTabs.about_doctor -> DoctorAnalyticsEvents.DoctorCardTabAboutClickEvent
            DoctorCardTabs.career -> DoctorAnalyticsEvents.DoctorCardTabCareerClickEvent
            DoctorCardTabs.qualification -> DoctorAnalyticsEvents.DoctorCardTabQualificationClickEvent
            DoctorCardTabs.reviews -> DoctorAnalyticsEvents.DoctorCardTabReviewsClickEvent
        }
        analytics.logEventWithParams(event)
    }
}
