/*
 * Keeps patient state for a session: it exposes the repository's current patient, the fetched
 * patient list and whether switching is possible, and it switches the active patient. An init
 * coroutine reacts to login state while the patients flag is on. On login it seeds the main and
 * active uuids in LocalPrefs if they are unset, then fetches the list into loadingState. On logout
 * it clears both uuids. loadPatient loads the environment through the FlowController, and only on
 * success records the new active uuid and resets per-session prefs.
 */
package com.valvinex.patients.domain

import com.valvinex.ApiResult
import com.valvinex.arch.FlowController
import com.valvinex.arch.FlowProvider
import com.valvinex.arch.managers.login.LoginManager
import com.valvinex.base.utils.mapWithLatest
import com.valvinex.environment.domain.EnvironmentConfig
import com.valvinex.featureFlags.domain.FeatureFlags
import arrow.core.Either
import json.DispatchersProvider
import json.LocalPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.patient.policy.PatientLight
import kotlin.coroutines.CoroutineContext

class PatientsManagerImpl(
    private val localPrefs: LocalPrefs,
    private val loadAuthEnvironment: EnvironmentConfig,
    dispatchersProvider: DispatchersProvider,
    private val remoteConfig: FeatureFlags,
    private val asyncExecutor: FlowController,
    private val patientsRepository: PatientsFetcher,
    loginManager: LoginManager,
) : PatientsDataSource, CoroutineScope, FlowProvider by asyncExecutor {
    /**
     * A fresh Job runs the init collector on the IO dispatcher, apart from any caller's scope.
     */
    override val coroutineContext: CoroutineContext =
        Job() + dispatchersProvider.io()

    /**
     * Nulls are dropped and repeats of one uuid collapse, so patients A, A, B emit A then B.
     */
    private val activePatient = patientsRepository.patientsFlow
        .filterNotNull()
        .distinctUntilChangedBy(PatientLight::uuid)

    /**
     * Starts empty, so the switch flag stays false until a fetch succeeds.
     */
    private val loadingState = MutableStateFlow(emptyList<PatientLight>())
    private val loadingFlow = loadingState

    /**
     * Emits only after both sources have emitted. The flag needs more than one patient and the
     * feature flag, so two patients with the flag on gives true, and one patient gives false.
     */
    private val canSwitchPatient = combine(
        activePatient,
        loadingFlow.map { it.size > 1 && remoteConfig.patientsEnabled },
        ::CanSwitchPatientData,
    )

    init {
        launch {
            // login changes are only handled while the flag is on
            loginManager.state.filter { remoteConfig.patientsEnabled }
                .mapWithLatest(patientsRepository.patientsFlow) { loggedIn, patient -> loggedIn to patient }
                .collect { (loggedIn, patient) ->
                    if (loggedIn) {
                        // A null patient leaves the uuid empty, so the next emission tries to seed
                        // it again.
                        if (localPrefs.mainPatientUuid.isEmpty()) {
                            localPrefs.mainPatientUuid = patient?.uuid ?: ""
                            // the main patient becomes the active one
                            localPrefs.activePatientUuid = localPrefs.mainPatientUuid
                        }
                        // A successful fetch replaces the whole list with it.data.
                        asyncExecutor.doIt(
                            block = { patientsRepository.fetchPatients() },
                            onSuccess = { loadingFlow.value = it.data },
                        )
                    } else {
                        // Clearing both uuids makes the next login seed them again from the
                        // current patient.
                        localPrefs.mainPatientUuid = ""
                        localPrefs.activePatientUuid = ""
                    }
                }
        }
    }

    /**
     * Zeroes the timestamps and counters kept in LocalPrefs and clears the last message category,
     * so they start fresh for the newly active patient.
     */
    private fun resetSessionState() {
        localPrefs.lastUpdateTimestamp = 0
        localPrefs.lastLoadedImpressionTimestamp = 0
        localPrefs.debtPaymentSuccessTimestamp.value = 0
        localPrefs.lastMessageCategoryUuid = ""
        localPrefs.lastMessageCategoryTimestamp = 0
        localPrefs.messageCategoryTodayCount = 0
        localPrefs.clinicsListLocationPermissionRequested = true
    }

    override fun getPatientsFlow(): Flow<PatientLight> = activePatient

    override fun getLoadingFlow(): Flow<List<PatientLight>> = loadingFlow

    override fun getFavoritesFlow(): Flow<CanSwitchPatientData> = canSwitchPatient

    override fun loadPatient(patientUuid: String, onSuccess: () -> Unit) {
        // Picking the already-active patient does nothing, and onSuccess is not called.
        if (localPrefs.activePatientUuid == patientUuid) {
            return
        }
        // A Left failure rethrows its exception inside block, so onSuccess does not run and the
        // prefs stay unchanged.
        asyncExecutor.doIt(
            block = {
                when (val result = loadAuthEnvironment(patientUuid)) {
                    is Either.Right -> ApiResult.Success(Unit)
                    is Either.Left -> when (val value = result.value) {
                        is EnvironmentConfig.Error.Failure -> throw value.exception
                    }
                }
            },
            onSuccess = {
                with(localPrefs) {
                    // The uuid is stored before the caller's onSuccess runs, so the callback sees
                    // the new active patient.
                    activePatientUuid = patientUuid
                    resetSessionState()
                }
                onSuccess()
            },
            withLoader = true,
        )
    }
}
