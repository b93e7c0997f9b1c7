/*
 * Loads a paged list of clinics for one clinic session and keeps it in state flows that callers
 * observe. attach starts watchers on the title, specialty, online-slot and location inputs, then
 * makes the first request. When the session has online slots enabled, the first request is sent
 * with the refresh flag, and a plain request follows if nothing comes back. Each successful first
 * page replaces the list and its paginator becomes currentPaginator, which detach uses to append
 * later pages. Changes to the list are reported to the session as a count together with the slot
 * filter values.
 */
package com.valvinex.clinics.domain

import clinics.ClinicLight
import com.valvinex.arch.FlowController
import com.valvinex.arch.FlowProvider
import com.valvinex.arch.managers.location.LocationStateProvider
import com.valvinex.data.utils.PaginationResponse
import com.valvinex.data.utils.Paginator
import com.valvinex.featureFlags.domain.FeatureFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.maps.network.PointNetwork
import app.model.BasePagination
import app.clinics.slots.Clinic
import app.clinics.slots.ClinicsManager

internal class GetClinicsListUseCaseImpl(
    private val filters: ClinicsFilters,
    private val repository: ClinicsRepository,
    private val remoteConfig: FeatureFlags,
    private val asyncExecutor: FlowController,
    clinicsManager: ClinicsManager,
    private val locationManager: LocationStateProvider,
    private val locationUseCase: ClinicSearchController,
    handlerId: String,
) : ClinicDetailsModel, ClinicFilterSource, FlowProvider {

    companion object

    /**
     * Null until a first page succeeds. makeFirstRequest clears it so that detach cannot page
     * through a paginator that is being replaced; loadClinicsSuspend swaps it only on success.
     */
    private var currentPaginator: Paginator? = null

    /**
     * Read once at construction; the cast throws if the handler is not a Clinic, and
     * isOnlineSlotsEnabled does not follow later changes to the session.
     */
    private val clinicsSession = clinicsManager.handlerManager.getHandler(handlerId) as Clinic
    private val isOnlineSlotsEnabled = clinicsSession.onlineSlotsEnabled

    /**
     * True from the start of makeFirstRequest until onPageLoaded or retry runs; the online-slot
     * and location watchers wait on it.
     */
    private val isLoadingState = MutableStateFlow(false)
    private val locationState = MutableStateFlow<PointNetwork?>(null)
    private val clinicsState = MutableStateFlow<List<ClinicLight>>(emptyList())

    /**
     * Starts as null so the count watcher skips the time before any load; unlike clinicsState it
     * also grows with the pages appended by detach.
     */
    private val _clinicsList = MutableStateFlow<List<ClinicLight>?>(null)
    override fun observeItems() = _clinicsList
    override fun observeFilters() = clinicsState

    private val _isLoadingMore = MutableStateFlow(false)
    override fun observeDetails() = _isLoadingMore

    /**
     * Passes the refresh flag as true or null, never false, and sends the remote config value only
     * on a refresh. The last two arguments are the current location's latitude and longitude, or
     * null when no location is known.
     */
    private fun createPaginator(refresh: Boolean): Paginator {
        return repository.getClinicsPaginator(
            clinicsSession.id(),
            filters.specialtyFilter.value,
            filters.titleFilter.value,
            clinicsSession.clientType(),
            refresh.takeIf { it },
            remoteConfig.firstNonEmpty().takeIf { refresh },
            locationManager.observeState().value?.lat,
            locationManager.observeState().value?.lng
        )
    }

    /**
     * refresh only decides whether the executor shows its loader. The paginator's own refresh flag
     * comes from the first value of hasMisIntegration, or false if that gives nothing; for
     * example, true sends the refresh flag and the remote config value.
     */
    private suspend fun loadClinicsSuspend(refresh: Boolean = true) {
        val paginator = createPaginator(filters.hasMisIntegration.firstOrNull() ?: false)
        asyncExecutor.doItSuspendMap(
            paginator::getFirstPage,
            ::mapToDomain,
            onSuccess = { result ->
                currentPaginator = paginator
                clinicsState.update { result }
                _clinicsList.update { result }
            },
            withLoader = refresh
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun mapToDomain(result: PaginationResponse<List<Any?>, BasePagination>) =
        result.data as List<ClinicLight>

    private fun makeFirstRequestWithOnlineSlotsFilter(
        scope: CoroutineScope, refresh: Boolean,
        onPageLoaded: (List<ClinicLight>, Paginator) -> Unit,
        retry: () -> Unit,
    ) {
        // Always asks with the refresh flag; the branches below decide whether this page is kept.
        val paginator = createPaginator(true)
        asyncExecutor.doItMap(
            { paginator.getFirstPage() },
            ::mapToDomain,
            onSuccess = { result ->
                // Nothing found with the online slots filter: ask again without it
                if (result.isEmpty()) {
                    // An empty result means online slots are not supported, so both flags are
                    // cleared before asking again without the flag.
                    filters.misSupported.update { false }
                    filters.misEnabled.update { false }
                    repeatRequestWithoutHasMisIntegration(scope, onPageLoaded, retry)
                } else if (refresh) {
                    // Refresh with results: support is confirmed, enabled follows the session
                    // setting, and this page is used.
                    filters.misSupported.update { true }
                    filters.misEnabled.update { isOnlineSlotsEnabled }
                    onPageLoaded(result, paginator)
                } else {
                    // Without refresh a non-empty page is discarded: support is marked false and
                    // the list comes from a request without the flag.
                    filters.misSupported.update { false }
                    filters.misEnabled.update { isOnlineSlotsEnabled }
                    repeatRequestWithoutHasMisIntegration(scope, onPageLoaded, retry)
                }
            },
            customErrorHandler = { _, _, _ ->
                retry()
                false
            },
            scope = scope,
            withLoader = true
        )
    }

    private fun makeFirstRequestWithoutOnlineSlotsFilter(
        scope: CoroutineScope,
        onPageLoaded: (List<ClinicLight>, Paginator) -> Unit,
        retry: () -> Unit,
    ) {
        // Used when the session has online slots off. It clears misEnabled but leaves misSupported
        // as it is.
        val paginator = createPaginator(false)
        asyncExecutor.doItMap(
            { paginator.getFirstPage() },
            ::mapToDomain,
            onSuccess = { result ->
                filters.misEnabled.update { false }
                onPageLoaded(result, paginator)
            },
            customErrorHandler = { _, _, _ ->
                retry()
                false
            },
            scope = scope,
            withLoader = true
        )
    }

    /**
     * Fallback request without the flag; it leaves both filter flags unchanged.
     */
    private fun repeatRequestWithoutHasMisIntegration(
        scope: CoroutineScope,
        onPageLoaded: (List<ClinicLight>, Paginator) -> Unit,
        retry: () -> Unit
    ) {
        val paginator = createPaginator(false)
        asyncExecutor.doItMap(
            { paginator.getFirstPage() },
            { result -> mapToDomain(result) },
            onSuccess = { result2 -> onPageLoaded(result2, paginator) },
            customErrorHandler = { _, _, _ ->
                retry()
                false
            },
            scope = scope,
            withLoader = true
        )
    }

    private fun makeFirstRequest(scope: CoroutineScope, refresh: Boolean) {
        isLoadingState.update { true }
        // Cleared before the new request so that detach stops appending pages until the new first
        // page arrives.
        currentPaginator = null
        val onPageLoaded: (List<ClinicLight>, Paginator) -> Unit = { result, thePaginator ->
            clinicsState.update { result }
            _clinicsList.update { result }
            currentPaginator = thePaginator
            isLoadingState.update { false }
        }
        // On error only the loading flag is reset; the previous list stays shown.
        val retry = { isLoadingState.update { false } }
        if (isOnlineSlotsEnabled) {
            makeFirstRequestWithOnlineSlotsFilter(scope, refresh, onPageLoaded, retry)
        } else {
            makeFirstRequestWithoutOnlineSlotsFilter(scope, onPageLoaded, retry)
        }
    }

    private fun watchInput(scope: CoroutineScope) {
        scope.launch {
            // drop(1) skips the value already present. debounce(300) waits for a 300 ms pause, so
            // typing two letters 100 ms apart reloads once, and collectLatest cancels a load still
            // running when a newer title arrives.
            filters.titleFilter
                .drop(1)
                .debounce(300)
                .collectLatest { loadClinicsSuspend() }
        }
        scope.launch {
            // Each later specialty change starts a separate reload coroutine through bind.
            filters.specialtyFilter
                .drop(1)
                .collect { bind(scope); }
        }
        scope.launch {
            // Passes only while the executor is idle, misEnabled is true and no first request is
            // running. flatMapLatest then watches later misSupported changes, each of which
            // reloads the list.
            combine(
                getState(),
                filters.misEnabled,
                isLoadingState
            ) { isItemLoading, isMisEnabled, isLoading ->
                !isItemLoading && isMisEnabled && !isLoading
            }.filter { it }.flatMapLatest {
                filters.misSupported.drop(1)
            }.collect {
                bind(scope)
            }
        }
        scope.launch {
            // The current location result is skipped. For each later one, the code waits until no
            // first request is loading and then reloads without the loader; collectLatest drops
            // the wait if a newer result arrives.
            locationUseCase.observeResults()
                .drop(1)
                .collectLatest {
                    isLoadingState
                        .filter { isLoading -> isLoading == false }
                        .firstOrNull()
                    loadClinicsSuspend(refresh = false)
                }
        }
        scope.launch {
            // filterNotNull skips the initial null, so the session hears about real lists only.
            _clinicsList.filterNotNull().collect {
                clinicsSession.onCountChanged(it.size)
                clinicsSession.updateSlotsFilters(
                    filters.misEnabled.value,
                    filters.misSupported.value
                );
            }
        }
    }

    /**
     * Watchers start before the first request so that no input change after it is missed; the
     * current misSupported value serves as the refresh argument.
     */
    override fun attach(scope: CoroutineScope) {
        watchInput(scope)
        makeFirstRequest(
            scope,
            filters.misSupported.value
        )
    }

    override fun getState() = asyncExecutor.state

    /**
     * Loads the next page when a current paginator has one and no page load is running;
     * _isLoadingMore blocks duplicate requests.
     */
    override fun detach(scope: CoroutineScope) {
        val paginator = currentPaginator ?: return
        if (paginator.hasNextPage() && !_isLoadingMore.value) {
            _isLoadingMore.update { true }
            asyncExecutor.doItMap(
                { paginator.getNextPage()!! },
                ::mapToDomain,
                onSuccess = { result ->
                    if (currentPaginator === paginator) _clinicsList.update { (it ?: emptyList()) + result }
                    _isLoadingMore.update { false }
                },
                customErrorHandler = { _, _, _ ->
                    _isLoadingMore.update { false }
                    false
                },
                scope = scope
            )
        }
    }

    /**
     * Starts a full reload with the loader in the given scope; earlier reloads are not cancelled.
     */
    override fun bind(scope: CoroutineScope) {
        scope.launch {
            loadClinicsSuspend()
        }
    }

    /**
     * Returns the location state flow, which starts as null.
     */
    override fun observeLoading() = locationState
}
