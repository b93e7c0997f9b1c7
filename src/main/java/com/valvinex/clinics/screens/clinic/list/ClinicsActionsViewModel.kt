/*
 * Drives the clinic list screen's actions: it passes through the provider's primary and secondary
 * callbacks, reports whether any of three mobile-service checks passes, and flips the shared view
 * type between list and map. The handler and its map click event are fetched once, at
 * construction.
 */
package com.valvinex.clinics.screens.clinic.list

import app.clinics.slots.Clinic
import app.clinics.slots.ClinicsManager
import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.managers.mobileServices.MobileServicesChecker
import com.valvinex.clinics.domain.ClinicViewTypeHolder
import com.valvinex.clinics.managers.clinics.ViewType
import kotlinx.coroutines.flow.getAndUpdate

internal class ClinicsActionsViewModel(
    private val clinicsViewType: ClinicViewTypeHolder,
    private val clinicsActionsProvider: ClinicListCallbacks,
    clinicsManager: ClinicsManager,
    private val mobileServicesManager: MobileServicesChecker,
    handlerId: String,
) : BaseViewModel() {
    /**
     * The handler registered under handlerId must be a Clinic, or construction fails with a cast
     * exception.
     */
    private val clinicHandler = clinicsManager.handlerManager.getHandler(handlerId) as Clinic
    private val params = clinicHandler.mapClickEvent
    fun getPrimaryActions() = clinicsActionsProvider.primaryCallback

    fun hasMobileServices() = mobileServicesManager.isHmsAvailable() ||
        mobileServicesManager.isServicesAvailable() || mobileServicesManager.isGmsAvailable()

    fun getSecondaryActions() = clinicsActionsProvider.secondaryCallback

    fun onViewTypeSwitchClicked() {
        // Writing through the shared holder lets every observer of viewType see the flip.
        clinicsViewType.viewType.getAndUpdate {
            when (it) {
                ViewType.LIST -> {
                    // Report the switch to the map only when the handler provides an event
                    params?.let { event ->
                        trackEvent(event)
                    }
                    ViewType.MAP
                }
                ViewType.MAP -> ViewType.LIST
            }
        }
    }
}
