/*
 * Subclass of DoctorDetailsViewModel that exposes one fixed DoctorState and ignores every action.
 */
package com.valvinex.doctor.screens

import com.valvinex.doctor.analytics.DoctorAnalyticsEvents.DoctorCardTabs
import com.valvinex.doctor.screens.doctorDetails.DoctorDetailsViewModel
import com.valvinex.uiComponents.screens.ScreenEvents
import kotlinx.coroutines.flow.MutableStateFlow
import state.screenStateOf

class DoctorDetailsPreviewViewModel(
    viewState: DoctorDetailsViewModel.DoctorState
) : DoctorDetailsViewModel() {
    /**
     * Wraps the constructor's state in a MutableStateFlow that nothing here writes to, so uiState
     * keeps that value.
     */
    override val uiState = screenStateOf(MutableStateFlow(viewState))

    private val pendingEvents = ScreenEvents()
    private val navigationEvents = ScreenEvents()

    /**
     * Loading, retry, back, share and tab selection all return Unit without side effects.
     */
    override fun loadDoctor() = Unit

    override fun retry() = Unit

    override fun onBackClick() = Unit

    override fun onShareClick() = Unit

    override fun selectTab(tab: DoctorCardTabs) = Unit
}
