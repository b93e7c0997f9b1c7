/*
 * Loads one service's details for the uuid in the navigation args as soon as the view model is
 * created. It exposes loading, details and error state flows, plus a flag derived from the
 * details. loadDetails hands the repository call to doIt with callbacks that write into these
 * flows. The rating and clinic-visit handlers read whatever details snapshot is current to build
 * analytics parameters, so a click before loading finishes reports blank service fields.
 */
package com.valvinex.features.galviVex.screens.details

import app.galvivex.analytics.BaseServiceDetailsClickParams
import app.galvivex.analytics.GalviVexServiceRatingClickEvent
import app.galvivex.analytics.RoutingClick
import com.valvinex.arch.BaseViewModel
import com.valvinex.features.galviVex.analytics.GalviVexAnalyticsEvents
import com.valvinex.features.galviVex.domain.GalviVexSearch
import com.valvinex.ApiResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import app.galvivex.GalviVexServiceDetails
import com.valvinex.R.string as Strings
import com.valvinex.arch.managers.navigator.MessageSendMode

class GalviVexServiceDetailsViewModel(
    args: GalviVexServiceDetailsArgs,
    private val repository: GalviVexSearch
) : BaseViewModel() {

    private val navArgs = args
    /**
     * Starts as null, which stays distinct from false until doIt's onLoading callback first
     * reports a value.
     */
    private val loadingStateFlow = MutableStateFlow<Boolean?>(null)
    val loadingState get() = loadingStateFlow

    private val detailsStateFlow = MutableStateFlow<GalviVexServiceDetails?>(null)
    val detailsState get() = detailsStateFlow
    val errorState = MutableStateFlow<ApiResult.Error?>(null)
    /**
     * False both while details are still null and when the loaded service has isEnabled false;
     * true only for loaded, enabled details.
     */
    val recommendedFlow = detailsState.map { it?.isEnabled == true }

    init {
        loadDetails()
    }

    /**
     * With no details loaded yet, this gives service_name and service_id as "" and
     * service_available as null.
     */
    private fun buildRatingData() = detailsStateFlow.value.let {
        BaseServiceDetailsClickParams(
            service_name = it?.title ?: "",
            service_id = it?.uuid ?: "",
            service_available = it?.isEnabled
        )
    }

    /**
     * Public so it can be called again after an error; each call overwrites the same flows, and a
     * success replaces the previous details.
     */
    fun loadDetails() {
        doIt(
            block = {
                repository.loadPrograms(navArgs.serviceUuid)
            },
            onSuccess = { detailsStateFlow.value = it },
            onLoading = { loadingStateFlow.value = it },
            errorFlow = errorState
        )
    }

    fun onRatingClicked(isLike: Boolean) {
        analyticsTracker.track(
            GalviVexServiceRatingClickEvent(
                answer = if (isLike)
                    GalviVexAnalyticsEvents.RatingClickAnswer.like
                else
                    GalviVexAnalyticsEvents.RatingClickAnswer.dislike,
                serviceDetailsClickParams = buildRatingData()
            )
        )
    }

    fun onClinicVisitClicked() {
        trackEvent(RoutingClick(buildRatingData()))
        // When details are still null, nothing navigates, but the RoutingClick event above has
        // already been sent with blank parameters.
        detailsStateFlow.value?.let {
            // The chat message is the clinic_visit_message string formatted with the service
            // title.
            navigationController.chat(
                dataSource.getString(Strings.clinic_visit_message, it.title), null, "clinic_visit", MessageSendMode.UNDEFINED
            )
        }
    }
}
