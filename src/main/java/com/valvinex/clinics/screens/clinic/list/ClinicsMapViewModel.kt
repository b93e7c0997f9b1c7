/*
 * Backs the clinics map screen. It turns the screen model's state into cluster and marker streams,
 * adds an error stream that goes quiet once data has appeared, and passes the loading, progress
 * and search-result flows through unchanged. The handler registered under handlerId supplies the
 * title and flag when the view model is built. Selections from the shared map-selection state
 * trigger navigation to that handler, and icons come from the bitmap provider by resource key.
 */
package com.valvinex.clinics.screens.clinic.list

import app.map.BitmapDescriptor
import app.map.IconData
import app.map.LatLng2
import app.bitmap.BitmapProvider
import app.clinics.slots.Clinic
import app.clinics.slots.ClinicsManager
import clinic.schedule.MarkerData
import clinics.ClinicLight
import clinics.ClinicsClusters
import clinics.navigation.MapIconResources
import navigation.ClinicsNavigation
import com.valvinex.arch.BaseViewModel
import com.valvinex.clinics.domain.ClinicListController
import com.valvinex.clinics.domain.ClinicSearchController
import com.valvinex.clinics.domain.ClinicViewTypeHolder
import com.valvinex.clinics.domain.ClinicsScreenModel
import com.valvinex.clinics.managers.clinics.ViewType
import com.valvinex.environment.network.models.ServiceTypeNetwork
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch

internal class ClinicsMapViewModel(
    private val clinicsViewType: ClinicViewTypeHolder,
    private val selectedOnMapClinicUseCase: ClinicListState,
    private val getClinicsClustersUseCase: ClinicsScreenModel,
    clinicsManager: ClinicsManager,
    clinicsListLocationUseCase: ClinicSearchController,
    private val iconsManager: BitmapProvider,
    private val clinicsNavigator: ClinicsNavigation,
    private val mapLocationUseCase: ClinicListController,
    private val handlerId: String,
    private val qualifier: String,
    private val clinicIndex: Int,
    franchiseBadgeScreenNamePrefix: String?
) : BaseViewModel() {

    /**
     * The handler stored under handlerId must be a Clinic, or this cast throws and the view model
     * cannot be built. Title and flag are read once here, so later changes to the clinic are not
     * picked up.
     */
    private val clinic: Clinic = clinicsManager.handlerManager.getHandler(handlerId) as Clinic
    private val title: String = clinic.title
    private val flagged: Boolean = clinic.isFlagged

    private val clinicsListLocation = clinicsListLocationUseCase.observeResults()

    /**
     * Each of the two derived flows subscribes to observeScreenState on its own, and a null state
     * becomes an empty list instead of being dropped.
     */
    private val clusterSummariesFlow = (getClinicsClustersUseCase.observeScreenState() as StateFlow<ClinicsClusters?>)
        .map { it?.clusters ?: emptyList() }

    /**
     * Clinics without a point are dropped by mapNotNull, so there can be fewer markers than
     * clinics.
     */
    private val clinicMarkersFlow = (getClinicsClustersUseCase.observeScreenState() as StateFlow<ClinicsClusters?>)
        .map { it?.clinics?.mapNotNull { clinic -> buildClinicMarker(clinic) } ?: emptyList() }

    /**
     * combine emits only after both sources have emitted once, and it keeps the last value of a
     * source that has finished. For example, the state starts empty, so hasData is false and an
     * error passes through. When clusters arrive, true is emitted and the inner flow completes.
     * That true stays latched, so every later error maps to null.
     */
    private val errorFlow = combine(
        getClinicsClustersUseCase.observeError(),
        combine(clusterSummariesFlow, clinicMarkersFlow) { clusters, markers ->
            clusters.isNotEmpty() || markers.isNotEmpty()
        }.transformWhile { hasData ->
            // Stops after the first emission that reports data on the map
            emit(hasData)
            !hasData
        }
    ) { error, hasData -> if (hasData) null else error }

    /**
     * lazy caches its first result, null included, so the provider is asked only once.
     */
    private val userMarkerIcon by lazy { createUserMarker() }

    fun getClusterSummariesFlow() = clusterSummariesFlow

    fun getClinicsListLocation() = clinicsListLocation

    fun getClinicMarkersFlow() = clinicMarkersFlow

    fun getUserMarker(): IconData? = userMarkerIcon

    fun isFlagged(): Boolean = flagged

    private val loadingFlow = getClinicsClustersUseCase.observeClinics()

    fun getLoadingFlow() = loadingFlow

    fun getErrorFlow() = errorFlow

    fun observeProgress() = getClinicsClustersUseCase.state

    fun getTitle(): String = title

    /**
     * Writes LIST into the shared view-type holder, where anything observing it sees the change,
     * and always returns true.
     */
    fun showListView(): Boolean {
        clinicsViewType.viewType.value = ViewType.LIST
        return true
    }

    fun showMapLocation() {
        mapLocationUseCase.refresh()
    }

    fun openClinicDetails() {
        clinic.openDetails()
    }

    fun refreshClusters() {
        getClinicsClustersUseCase.retry()
    }

    override fun onCleared() {
        selectedOnMapClinicUseCase.refresh()
        super.onCleared()
    }

    private fun createUserMarker(): IconData? {
        return iconsManager[MapIconResources.USER_LOCATION]?.let { IconData(BitmapDescriptor(it)) }
    }

    /**
     * Returns null when the clinic has no point, which removes it from the marker list. For
     * example, a clinic that is only in the network and has no stomatology service type gets
     * VALVINEX_ICON and VALVINEX_SELECTED_ICON. A missing bitmap leaves that icon null, but the
     * marker is still built.
     */
    private fun buildClinicMarker(clinic: ClinicLight): MarkerData? {
        val point = clinic.point ?: return null
        val hasStomatology = clinic.serviceTypes.any { it.slug == ServiceTypeNetwork.stomatology }
        // Order matters: a Valvinex-only clinic with stomatology must match the combined icon
        // before the single-condition branches.
        val iconId = when {
            clinic.isOnlyInNetwork && hasStomatology -> MapIconResources.STOMATOLOGY_VALVINEX_ICON
            clinic.isOnlyInNetwork -> MapIconResources.VALVINEX_ICON
            hasStomatology -> MapIconResources.STOMATOLOGY_ICON
            else -> MapIconResources.CLINIC_ICON
        }
        // Mirrors the branches above one for one, so a clinic's normal and selected icons always
        // come from the same category.
        val selectedIconId = when {
            clinic.isOnlyInNetwork && hasStomatology -> MapIconResources.STOMATOLOGY_VALVINEX_SELECTED_ICON
            clinic.isOnlyInNetwork -> MapIconResources.VALVINEX_SELECTED_ICON
            hasStomatology -> MapIconResources.STOMATOLOGY_SELECTED_ICON
            else -> MapIconResources.CLINIC_SELECTED_ICON
        }
        return MarkerData(
            clinic = clinic,
            location = LatLng2(point.lat, point.lng),
            icon = iconsManager[iconId]?.let { IconData(BitmapDescriptor(it)) },
            selectedIcon = iconsManager[selectedIconId]?.let { IconData(BitmapDescriptor(it), anchorV = 0.857f) },
        )
    }

    companion object {}

    /**
     * Runs after every property above is initialised. It navigates on each emission that differs
     * from the previous one and selects a clinic (no selection opens nothing), always with the
     * constructor arguments rather than the emitted value.
     */
    init {
        // Runs in viewModelScope, so collection stops when the view model is cleared.
        // distinctUntilChanged runs before filterNotNull, so the selections A, null, A navigate
        // twice, while A, A navigates once.
        viewModelScope.launch {
            (selectedOnMapClinicUseCase.observeClinics() as Flow<ClinicLight?>)
                .distinctUntilChanged()
                .filterNotNull()
                .collect {
                    clinicsNavigator.openHandler(
                        handlerId = handlerId,
                        qualifier = qualifier,
                        position = clinicIndex,
                        label = franchiseBadgeScreenNamePrefix
                    )
                }
        }
    }
}
