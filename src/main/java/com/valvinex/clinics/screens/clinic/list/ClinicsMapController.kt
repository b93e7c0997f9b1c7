/*
 * Drives the clinics map. It keeps the currently selected marker in a state flow and exposes the
 * selected clinic derived from it. It computes starting bounds from the filtered clinics, and it
 * pushes camera moves for tapped clusters through a one-slot shared flow. selectMarker is the
 * single place that changes selection: it restores the old marker's icon, applies the new marker's
 * selected icon, logs analytics and stores the new state, with null clearing it.
 */
package com.valvinex.clinics.screens.clinic.list

import analytics.params.MapClinicClickParams
import app.clinic.network.ClinicsClusterNetwork
import app.clinics.slots.Clinic
import app.clinics.slots.ClinicsManager
import app.map.CameraUpdate
import app.map.LatLng2
import app.map.MapMarker
import app.maps.ClinicMapRepository
import clinic.schedule.MarkerData
import clinics.ClinicLight
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.clinics.domain.ClinicFilterSource
import com.valvinex.clinics.domain.ClinicListController
import com.valvinex.clinics.domain.ClinicSelectionHolder
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class ClinicsMapController(
    mapProvider: ClinicMapRepository,
    clinicsForMapBoundsUseCase: ClinicFilterSource,
    mapState: ClinicSelectionHolder,
    clinicsManager: ClinicsManager,
    private val analytics: AnalyticsFlowTracker,
    requestCurrentLocationUseCase: ClinicListController,
    handlerId: String,
) : MapController(
    mapProvider = mapProvider,
    requestCurrentLocationUseCase = requestCurrentLocationUseCase,
), ClinicListState {
    /**
     * Throws ClassCastException if the handler is not a Clinic; it supplies the analytics event
     * used on marker taps.
     */
    private val clinic = clinicsManager.handlerManager.getHandler(handlerId) as Clinic
    private val selectedMarkerState = MutableStateFlow<SelectedMarkerData?>(null)

    /**
     * Emits null whenever no marker is selected.
     */
    private val selectedClinic = selectedMarkerState.map { it?.data?.clinic }

    /**
     * Clinics without a point are skipped before bounds are computed, and null bounds never reach
     * collectors.
     */
    override val initialBounds = clinicsForMapBoundsUseCase.observeFilters().map {
        @Suppress("UNCHECKED_CAST")
        getBounds((it as List<ClinicLight>).mapToLatLngList())
    }.filterNotNull()

    /**
     * tryEmit never suspends here; if one update is still unconsumed, a newer one replaces it.
     */
    val markerChanges = MutableSharedFlow<CameraUpdate?>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val mapState = mapState.selectedClinic

    /**
     * Clearing the selection also restores the previous marker's normal icon.
     */
    override fun refresh() {
        selectMarker(null)
    }

    override fun observeClinics(): Flow<ClinicLight?> = selectedClinic

    fun selectMarker(marker: MapMarker?) {
        val markerToDeselect = selectedMarkerState.value
        // The previous marker is reset to its normal icon only if it still carries a tag.
        if (markerToDeselect?.marker?.hasUserData() == true) {
            markerToDeselect.marker.updateFrom(markerToDeselect.data.icon)
        }

        // A MarkerData tag marks a clinic marker, a ClinicsClusterNetwork tag moves the camera,
        // and any other tag does neither.
        val userData = marker?.getTag() as? MarkerData
        (marker?.getTag() as? ClinicsClusterNetwork)?.let { moveCameraToBounds(it) }

        if (marker != null && userData != null) {
            marker.updateFrom(userData.selectedIcon)
            // The click event is logged only when the clinic defines mapClinicEvent, with the
            // tapped clinic's uuid and title added.
            clinic.mapClinicEvent
                ?.let { analytics.logEventWithParams(it.plus(MapClinicClickParams(userData.clinic.uuid, userData.clinic.title))) }
        }

        // Tapping a cluster or passing null stores null, so the selection is cleared.
        val selectedMarkerData = if (marker == null || userData == null) null else {
            SelectedMarkerData(
                marker = marker,
                data = userData
            )
        }
        selectedMarkerState.value = selectedMarkerData
    }

    private fun MapMarker.hasUserData(): Boolean {
        return getTag() != null
    }

    private fun moveCameraToBounds(
        clusterNetwork: ClinicsClusterNetwork
    ) {
        // Given the LatLng2(lat, lng) order used in toLatLng, bbox[3] and bbox[1] fill the
        // latitude slots and bbox[0] and bbox[2] the longitude slots. The bbox must have at least
        // four entries.
        val bounds = getBounds(arrayListOf(
            LatLng2(clusterNetwork.bbox[3], clusterNetwork.bbox[0]),
            LatLng2(clusterNetwork.bbox[1], clusterNetwork.bbox[2]),
        ))

        if (bounds != null) {
            markerChanges.tryEmit(toCameraUpdate(bounds))
        }
    }

    private data class SelectedMarkerData(
        val marker: MapMarker,
        val data: MarkerData,
    )

    /**
     * The sequence stops after 20 located clinics; for example, with 30 clinics of which 5 lack a
     * point, only the first 20 of the 25 located ones shape the bounds.
     */
    private fun List<ClinicLight>.mapToLatLngList() =
        asSequence().mapNotNull { it.toLatLng() }.take(20).toList()

    private fun ClinicLight.toLatLng() =
        point?.let { LatLng2(it.lat, it.lng) }

    companion object
}
