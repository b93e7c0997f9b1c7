package com.valvinex.myData.navigation

import clinics.navigation.ClinicsDirections
import clinics.R
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.analytics.KmmBaseParams
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.arch.managers.navigator.AppNavigator
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.patients.domain.PatientStateSupplier
import com.valvinex.patients.domain.PatientsRefreshListener
import com.valvinex.patients.domain.PatientSearchStateProvider
import com.valvinex.patients.domain.models.FamilyPerson
import domain.Clinic
import app.analytics.events3.ClinicsRoutingClickEvent
import app.file.metadata.FileMetadata
import analytics.params.ClinicsListClickEvent
import analytics.params.ClinicsMapClickEvent
import analytics.params.ClinicsMapClinicClickEvent
import programservice.ProgramService
import app.clinics.slots.ClinicDirectory
import slots.ClinicSelection
import app.clinics.slots.ClinicSlotParams
import state.StateNavigator

internal class ClinicsNavigation(
    private val navigator: AppNavigator,
    private val coreNavigator: NavigationEventSource,
    clinicsManager: ClinicDirectory,
    private val platformManager: FileMetadata,
    private val analytics: AnalyticsFlowTracker,
    private val getPatientUuid: PatientSearchStateProvider,
    private val getPatientId: PatientStateSupplier,
) : PatientsRefreshListener {

    init {
        // Registration runs during construction, so the slot under clinicsKey exists as soon as
        // this object does; no handler is attached.
        clinicsManager.source.register(
            key = clinicsKey,
            clinics = object : ClinicSlotParams {
                override val screenName = "profile"
                // This is resolved once, when the object is created, and is not re-read
                // afterwards.
                override val title = platformManager.getString(R.string.clinics_title)
                override val relationType = FamilyPerson.RelationType.SELF_PATIENT
                // These are getters, so the patient state is read on every access, not once.
                // requireNotNull throws IllegalArgumentException if no value is present at that
                // moment.
                override val patientUuid: String get() = requireNotNull(getPatientUuid().value)
                override val patientId: String get() = requireNotNull(getPatientId().value)
                override var extraEvent: KmmEventWithParams? = null
                override var extraMapEvent: KmmEventWithParams? = null
                override var extraListEvent: KmmEventWithParams? = null
                override val listClickEvent: KmmEventWithParams = ClinicsListClickEvent
                override val mapClickEvent = ClinicsMapClickEvent
                override val mapClinicEvent = ClinicsMapClinicClickEvent
                override var baseParams: KmmBaseParams? = null
                override var extraBaseParams: KmmBaseParams? = null
                override var stateNavigator: StateNavigator? = null
                override var program: ProgramService? = null
                override var isExpanded = false
                override fun isActive() = true
                override fun isEditable() = false

                override fun onOpen() {}

                override fun onModeChanged(value: Boolean) {}

                override fun onClose() {}

                override fun onStateChanged(enabled: Boolean, animated: Boolean) {}

                override fun onCountChanged(count: Int) {}

                override fun openClinic(clinicsFrom: ClinicSelection) {
                    val clinic = clinicsFrom.clinic
                    val analyticParams = clinicsFrom.analyticParams
                    trackClinicVisit(clinic, analyticParams)
                }
            },
            handler = null,
        )
    }

    /**
     * The routing event is always logged, even for a null clinic. The clinic-visit chat opens only
     * when a clinic is present.
     */
    private fun trackClinicVisit(clinic: Clinic?, params: KmmBaseParams) {
        analytics.logEventWithParams(ClinicsRoutingClickEvent.create(params))
        if (clinic != null) {
            navigator.chat(
                text = platformManager.getString(R.string.clinic_visit_message, clinic.title),
                chatType = "clinic_visit",
            )
        }
    }

    /**
     * This reopens the clinics screen under the same key that was registered in init.
     */
    override fun refresh() {
        coreNavigator.navigate(
            ClinicsDirections.create(
                key = clinicsKey,
                filtersType = "all_clinics",
            ),
        )
    }

    companion object {
        /**
         * Evaluates to "ClinicsNavigation.clinics", or falls back to the JVM class name if
         * simpleName is null. register and refresh must use this same key.
         */
        private val clinicsKey =
            "${ClinicsNavigation::class.simpleName ?: ClinicsNavigation::class.java.name}.clinics"
    }
}
