/*
 * Registers a clinics handler under a fixed key during construction and, on a patient refresh,
 * opens the clinics list for that same key. The handler serves the list and details screens mostly
 * with constants, nulls and empty methods. It reads its identity from the current patient state on
 * each call. Booking a slot goes through openClinic to trackClinicVisit, which logs a routing
 * event and, for a non-null clinic, sends a prefilled chat message.
 */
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
import clinics.Clinic as ClinicInfo
import app.analytics.events3.ClinicsRoutingClickEvent
import app.file.metadata.FileMetadata
import analytics.params.ClinicsListClickEvent
import analytics.params.ClinicsMapClickEvent
import analytics.params.ClinicsMapClinicClickEvent
import programservice.ProgramService
import app.clinics.slots.Clinic
import clinicsmanager.ClinicsHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import app.clinics.slots.ClinicsManager as ClinicDirectory
import com.valvinex.arch.managers.navigator.MessageSendMode
import app.clinics.slots.ClinicSlotParams as ClinicSelection
import app.error.BaseStateNavigator as StateNavigator

/**
 * clinicsManager is used only by the init block and is not kept as a property.
 */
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
        // Registration runs during construction, so the handler under clinicsKey exists as soon as
        // this object does; it lives as long as the app (no scope).
        clinicsManager.handlerManager.register(
            handlerId = clinicsKey,
            handler = object : Clinic, ClinicsHandler {
                override val screenName = "profile"
                override val title = platformManager.getString(R.string.clinics_title)
                val relationType = FamilyPerson.RelationType.SELF_PATIENT
                // This is evaluated on every access, not cached, so id() and personId() throw
                // IllegalArgumentException if the provider holds no patient at that moment.
                val patientUuid: String get() = requireNotNull(getPatientUuid().getOrNull())
                val patientId: String get() = requireNotNull(getPatientId().getOrNull())
                override fun id() = patientUuid
                // These start null and back notFoundEvent, additionalInfoEvent, analyticsParams
                // and screenParams, so those return null unless the fields are assigned.
                var extraEvent: KmmEventWithParams? = null
                var extraMapEvent: KmmEventWithParams? = null
                var extraListEvent: KmmEventWithParams? = null
                override val clinicClickEvent: KmmEventWithParams = ClinicsListClickEvent
                override val mapClickEvent = ClinicsMapClickEvent
                override val mapClinicEvent = ClinicsMapClinicClickEvent
                var baseParams: KmmBaseParams? = null
                var extraBaseParams: KmmBaseParams? = null
                var stateNavigator: StateNavigator? = null
                // specialty() and selectedSpecialty() both return this field, so they always
                // agree.
                var program: ProgramService? = null
                override fun specialty() = program
                override val isFlagged = false
                override val visitDateTime = null
                override fun titleFlow() = null
                override fun viewType() = null
                override fun notFoundEvent() = extraEvent
                override val onlineSlotsEnabled = false
                override fun clientType() = true
                override fun isMisBadgeEnabled() = false

                override fun openDetails() {}

                override fun refresh() {}

                override fun checkAvailability() {}

                override fun updateSlotsFilters(visitSlotsFilter: Boolean, visitSlotsState: Boolean) {}

                override fun onCountChanged(count: Int) {}

                // The clinic details (ClinicDetailsHolderImpl) read and book through this same handler.
                val events = MutableSharedFlow<Unit>()
                override fun personId() = id()
                override fun relationType() = relationType
                override fun selectedSpecialty() = program
                override fun detailsConfig() = visitDateTime
                override fun screenNamePrefix() = screenName
                override fun screenName() = screenName
                override fun analyticsParams() = baseParams
                override fun screenParams() = extraBaseParams
                override fun additionalInfoEvent() = extraListEvent
                // With no replay and no buffer, a collector sees only emissions made after it
                // subscribes. emit returns at once when there are no subscribers and waits while
                // subscribers are still collecting.
                override fun events() = events
                override fun setFavorite(value: Boolean) {}
                override fun isFavorite() = isFlagged
                // The unqualified refresh() resolves to the handler's own empty override, not
                // ClinicsNavigation.refresh, so this navigates nowhere and always reports true.
                override fun refreshDetails(): Boolean { refresh(); return true }
                // Booking performs no slot request here; it only logs analytics and may open a
                // chat.
                override fun bookSlot(params: ClinicSelection) = openClinic(params)

                fun openClinic(clinicsFrom: ClinicSelection) {
                    val clinic = clinicsFrom.clinic
                    val analyticParams = clinicsFrom.analyticParams
                    trackClinicVisit(clinic, analyticParams)
                }
            },
            scope = null,
        )
    }

    /**
     * The analytics event is logged before the null check, so a selection without a clinic is
     * still tracked but sends no chat message.
     */
    private fun trackClinicVisit(clinic: ClinicInfo?, params: KmmBaseParams) {
        analytics.logEventWithParams(ClinicsRoutingClickEvent + params)
        if (clinic != null) {
            // The message is the clinic_visit_message resource formatted with the clinic's title
            // and tagged "clinic_visit".
            navigator.chat(platformManager.getString(R.string.clinic_visit_message, clinic.title), null, "clinic_visit", MessageSendMode.UNDEFINED)
        }
    }

    /**
     * This passes the same clinicsKey that the init block registered, so the opened list uses that
     * handler under the "all_clinics" qualifier.
     */
    override fun refresh() {
        coreNavigator.navigate(
            ClinicsDirections.factory(
                handlerId = clinicsKey,
                qualifier = "all_clinics",
            ),
        )
    }

    companion object {
        /**
         * As a companion value, this is set before any instance's init block runs. For this named
         * class simpleName is "ClinicsNavigation", giving "ClinicsNavigation.clinics". The java
         * name fallback covers a null simpleName.
         */
        private val clinicsKey =
            "${ClinicsNavigation::class.simpleName ?: ClinicsNavigation::class.java.name}.clinics"
    }
}
