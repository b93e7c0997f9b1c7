package com.valvinex.features.galviVex.screens.details

import app.galvivex.analytics.BaseServiceDetailsClickParams
import app.galvivex.analytics.GalviVexServiceRatingClickEvent
import app.galvivex.analytics.RoutingClick
import com.valvinex.arch.BaseViewModel
import com.valvinex.features.galviVex.analytics.GalviVexAnalyticsEvents
import com.valvinex.features.galviVex.domain.GalviVexSearch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import app.galvivex.GalviVexServiceDetails
import resources.Strings

/**
 * Loads the service whose uuid arrives in the navigation args and exposes it to the screen.
 */
class GalviVexServiceDetailsViewModel(
    args: GalviVexServiceDetailsArgs,
    private val repository: GalviVexSearch
) : BaseViewModel() {

    private val navArgs = args
    private val loadingStateFlow = MutableStateFlow<Boolean?>(null)
    val loadingState get() = loadingStateFlow

    private val detailsStateFlow = MutableStateFlow<GalviVexServiceDetails?>(null)
    val detailsState get() = detailsStateFlow
    /**
     * Emits false both before details load and when isEnabled is false or null.
     */
    val recommendedFlow = detailsState.map { it?.isEnabled == true }

    /**
     * The fetch runs once on construction; loadDetails stays public so the screen can request it
     * again.
     */
    init {
        loadDetails()
    }

    /**
     * Before details load, this still builds params, with empty name and uuid and null
     * availability.
     */
    private fun buildRatingData() = detailsStateFlow.value.let {
        BaseServiceDetailsClickParams(
            serviceName = it?.title ?: "",
            serviceUuid = it?.uuid ?: "",
            isAvailable = it?.isEnabled
        )
    }

    fun loadDetails() {
        doIt(
            block = {
                repository.loadPrograms(navArgs.serviceUuid)
            },
            onSuccess = { detailsStateFlow.value = it },
            showProgress = true,
            isLoading = loadingStateFlow
        )
    }

    fun onRatingClicked(isLike: Boolean) {
        analyticsTracker.track(
            GalviVexServiceRatingClickEvent(
                action = if (isLike)
                    GalviVexAnalyticsEvents.RatingClickAnswer.like
                else
                    GalviVexAnalyticsEvents.RatingClickAnswer.dislike,
                data = buildRatingData()
            )
        )
    }

    /**
     * The routing event is tracked even with no details loaded, but the chat opens only once
     * details exist.
     */
    fun onClinicVisitClicked() {
        trackEvent(RoutingClick(buildRatingData()))
        detailsStateFlow.value?.let {
            navigationController.chat(
                resourceProvider.getString(Strings.clinicVisitMessage, it.title), chatType = "clinic_visit"
            )
        }
    }
}
