/*
 * Loads clinic clusters for the visible map area. Map position, specialty, title and the
 * integration flag are combined into a MapFilter state, and each non-null filter collected from
 * observeClinics runs a fetch through the flow controller, whose success writes the clusters state
 * and whose errors go to the error flow. retry repeats the fetch for the latest filter.
 */
package com.valvinex.clinics.domain

import clinics.ClinicsClusters
import clinics.MapFilter
import com.valvinex.ApiResult
import com.valvinex.arch.FlowController
import com.valvinex.arch.FlowProvider
import com.valvinex.clinics.network.GeoBounds
import com.valvinex.featureFlags.domain.FeatureFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import programservice.ProgramService
import app.clinics.slots.Clinic
import app.clinics.slots.ClinicsManager
import kotlin.math.roundToInt

@OptIn(FlowPreview::class)
internal class GetClinicsClustersUseCaseImpl(
    clinicsFilters: ClinicsFilters,
    scope: CoroutineScope,
    private val asyncExecutor: FlowController,
    private val repository: ClinicsRepository,
    private val remoteConfig: FeatureFlags,
    mapState: ClinicSelectionHolder,
    clinicsManager: ClinicsManager,
    handlerId: String,
) : ClinicsScreenModel, FlowProvider {

    private val clinicsHandler = clinicsManager.handlerManager.getHandler(handlerId) as Clinic
    private val clusters = MutableStateFlow<ClinicsClusters?>(null)
    /**
     * Starts null and is handed to the flow controller as the error sink for fetches.
     */
    private val selectedCluster = MutableStateFlow<ApiResult.Error?>(null)

    /**
     * Combine emits only after every source has emitted once; the debounce waits for 300 ms
     * without a new non-null selection, so rapid map moves yield one filter.
     */
    private val mapFilter = combine(
        mapState.selectedClinic
            .filterNotNull()
            .debounce(300),

        clinicsFilters.specialtyFilter,
        clinicsFilters.titleFilter,
        clinicsFilters.hasMisIntegration,
        transform = ::MapFilter
    )
        .stateIn(scope, kotlinx.coroutines.flow.SharingStarted.Eagerly, null)

    // Every new filter triggers a fetch.
    private val mappedRequests = mapFilter
        .filterNotNull()
        .map { fetchClinics(it) }

    private fun fetchClinics(
        request: MapFilter,
    ) {
        val (position, specialty, titleFilter, hasMisIntegration) = request

        // Bounds go in as south-west latitude and longitude, then north-east; specialty EMPTY is
        // sent as null; zoom is rounded, e.g. 14.6 becomes 15; the exclusion list is sent only
        // when the integration flag is true.
        asyncExecutor.doIt(
            block = {
                val handlerInfo = clinicsHandler.id()

                val bounds = GeoBounds(
                    position.bounds.getSouthwest().latitude,
                    position.bounds.getSouthwest().longitude,
                    position.bounds.getNortheast().latitude,
                    position.bounds.getNortheast().longitude
                )

                val specialty = specialty
                    .takeIf { it != null && it != ProgramService.EMPTY }
                val zoom = position.zoom.roundToInt()
                val miscoordinationGroups = remoteConfig
                    .firstNonEmpty()
                    .takeIf { hasMisIntegration == true }

                val clientType = clinicsHandler.clientType()

                repository.getClinicsInBox(handlerInfo, bounds, specialty, titleFilter, zoom, hasMisIntegration, miscoordinationGroups, clientType)
            },
            onSuccess = { result ->
                observeScreenState().update {
                    // The previous clusters value is replaced as a whole, not merged.
                    result
                }
            },
            errorFlow = observeError(),
        )
    }

    /**
     * Does nothing when no filter has been produced yet, since mapFilter starts at null.
     */
    override fun retry() {
        mapFilter
            .value
            ?.let(::fetchClinics)
    }

    override fun observeScreenState() = clusters

    override fun observeError() = selectedCluster

    override fun observeClinics() = mappedRequests

    override fun getState() = asyncExecutor.state

    companion object
}
