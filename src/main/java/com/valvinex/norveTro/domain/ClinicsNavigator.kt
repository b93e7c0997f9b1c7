/*
 * Drives the clinic-selection step of the visit flow. At construction it registers two clinic
 * handlers with the clinics manager. When open() is called, it resets shared state flows and then
 * navigates to the clinics screen. The inner handlers write clinic counts and filter toggles back
 * into stateHolder's clinicFlow, patientFlow and loadingFlow, and the analytics coroutine launched
 * in toInternal waits on those flows. Booking from a handler loads clinics through selectClinic
 * and, on success, calls from(), which goes to the summary or the date-time navigator depending on
 * whether a slot was chosen.
 */
package com.valvinex.norveTro.domain

import clinicsmanager.ClinicsHandler as ClinicDetailsHandler
import app.analytics.visit.VisitAppointmentClick
import app.analytics.visit.VisitClinicAdditionalInfoClick
import app.analytics.visit.VisitClinicClick
import app.analytics.visit.VisitMapClick
import app.analytics.visit.VisitMapClinicClickEvent
import app.analytics.visit.VisitNotificationNoDoctorsClickEvent
import app.analytics.visit.VisitSlotNearestClickExtraParams
import app.analytics.visit.VisitSlotsAndClinicsShown
import app.analytics.visit.VisitSlotsFilterClick
import app.booking.slots.Slot
import app.clinics.slots.Clinic
import app.clinics.slots.ClinicsManager
import app.clinics.slots.ClinicSlotParams
import com.valvinex.analytics.KmmBaseParams
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.clinics.managers.clinics.ViewType
import com.valvinex.norveTro.analytics.AppointmentType
import com.valvinex.norveTro.analytics.SlotsTab
import com.valvinex.norveTro.domain.navigateClinicFrom.NavigateClinicFromController
import com.valvinex.norveTro.domain.navigateClinicFrom.NavigateClinicFromLoader
import com.valvinex.patients.domain.models.FamilyPerson
import app.datetime2.VisitDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import navigation.NorveTroNavigator
import app.file.metadata.FileMetadata
import programservice.ProgramService
import norvetro.navigation.VisitStringRes

/**
 * The inner handlers capture this instance, so the registration in init relies on clinicsManager,
 * scope and platformManager already being assigned as constructor properties.
 */
class ClinicsNavigator(
    norveTroStateHolder: NorveTroStateProvider,
    private val kmmNorveTroStateHolder: NorveTroStore,
    private val norveTroAnalyticSender: NorveTroErrorHandler,
    private val norveTroNavigator: NorveTroNavigator,
    private val scope: CoroutineScope,
    private val clinicsManager: ClinicsManager,
    private val platformManager: FileMetadata,
    private val showCallResultSurveyUseCase: NavigateClinicFromController,
    private val selectClinic: NavigateClinicFromLoader,
    private val closeNorveTroFlow: NorveTroNavigator2,
    private val summaryNavigator: SummaryNavigator,
    private val dateTimeNavigator: DateTimeNavigator
) : BaseNorveTroUseCase(norveTroStateHolder) {

    /**
     * Runs during construction, so both handler keys are registered with clinicsManager before
     * open() can be called on the instance.
     */
    init {
        observeAll()
    }

    /**
     * Logs the appointment click with the slot's formatted price, which is null when there is no
     * slot, merged with the caller's params. A non-null slot then calls
     * summaryNavigator.onBackPressed, and a null slot calls dateTimeNavigator.onBackPressed.
     */
    fun from(
        slot: Slot?,
        appointmentType: AppointmentType?,
        analyticParams: KmmBaseParams
    ) {
        norveTroAnalyticSender.logNorveTroEvent {
            VisitAppointmentClick(appointmentType, slot?.formatPrice(), it)
                .plus(analyticParams)
        }
        if (slot != null) {
            summaryNavigator.onBackPressed()
        } else {
            dateTimeNavigator.onBackPressed()
        }
    }

    /**
     * Order matters: the base onBackPressed runs first, then the stored slot is cleared, then
     * toInternal resets the flows and navigates.
     */
    fun open(beforeNavigation: () -> Unit) {
        onBackPressed()
        kmmNorveTroStateHolder.getState().slot = null
        toInternal(beforeNavigation)
    }

    /**
     * Used only after a successful clinic load; it unpacks the slot and analytic params from
     * ClinicSlotParams and passes them to from().
     */
    private fun fromClinicsFrom(
        clinicsFrom: ClinicSlotParams,
        appointmentType: AppointmentType?
    ) {
        from(clinicsFrom.slot, appointmentType, clinicsFrom.analyticParams)
    }

    /**
     * Stores the new state in loadingFlow before logging, so the event's slots_filter_state reads
     * back the value just set. clinics_quantity is the current clinicFlow value and can be null.
     */
    private fun onSlotsFilterChecked(visitSlotsState: Boolean) {
        stateHolder.loadingFlow.value = visitSlotsState
        norveTroAnalyticSender.logNorveTroEvent { defaultParams ->
            VisitSlotsFilterClick(
                clinics_quantity = stateHolder.clinicFlow.value,
                slots_filter = stateHolder.patientFlow.first(),
                slots_filter_state = stateHolder.loadingFlow.first(),
                visitBaseParams = defaultParams
            )
        }
    }

    /**
     * Reached from a handler's updateSlotsFilters override; it writes both flows without logging,
     * unlike onSlotsFilterChecked.
     */
    private fun updateSlotsFilters(
        visitSlotsFilter: Boolean, visitSlotsState: Boolean
    ) {
        stateHolder.patientFlow.value = visitSlotsFilter
        stateHolder.loadingFlow.value = visitSlotsState
    }

    private fun observeClinics() {
        // CLINICS_KEY ties this registration to the key passed to navigateToClinics in toInternal.
        clinicsManager.handlerManager.register(CLINICS_KEY, ClinicsHandler(), scope)
    }

    private fun observeAll() {
        observeClinics()
        observeSlotsClinics()
    }

    private fun observeSlotsClinics() {
        clinicsManager.handlerManager.register(SLOTS_CLINICS_KEY, SlotsClinicsHandler(), scope)
    }

    /**
     * The three flows are nulled before beforeNavigation and navigation run. Because of this, the
     * launched coroutine's filterNotNull().first() calls only complete on values written after the
     * reset, such as the count set by onCountChanged.
     */
    private fun toInternal(beforeNavigation: () -> Unit) {
        stateHolder.clinicFlow.value = null
        stateHolder.patientFlow.value = null
        stateHolder.loadingFlow.value = null
        beforeNavigation.invoke()
        scope.launch {
            // Waits until the clinics screen has filled in the reset values
            norveTroAnalyticSender.logNorveTroEvent {
                // The tab is fixed to offline, and offset_from_today and doctors_quantity are
                // fixed at 0 for this event.
                VisitSlotsAndClinicsShown(
                    tab = SlotsTab.offline,
                    offset_from_today = 0,
                    doctors_quantity = 0,
                    clinics_quantity = stateHolder.clinicFlow.filterNotNull().first(),
                    slots_filter = stateHolder.patientFlow.filterNotNull().first(),
                    slots_filter_state = stateHolder.loadingFlow.filterNotNull().first(),
                    visitBaseParams = it
                )
            }
        }
        // The launched coroutine does not block this call, so navigation is requested while the
        // analytics event is still waiting for its values.
        norveTroNavigator.navigateToClinics(CLINICS_KEY, "make_visit_clinics")
    }

    /**
     * Handler registered under CLINICS_KEY. It resets state on an availability check and publishes
     * the clinic count.
     */
    inner class ClinicsHandler : NorveTroClinicsHandler() {
        /**
         * Resolved once, when the handler is constructed during init.
         */
        override val title: String = platformManager.getString(
            VisitStringRes.clinicsTitle
        )

        override fun checkAvailability() {
            // resetState comes from the base use case; this override replaces the empty
            // checkAvailability of NorveTroClinicsHandler.
            resetState()
        }

        override fun onCountChanged(index: Int) {
            // For example, a count of 5 sets clinicFlow to 5, which satisfies the clinics_quantity
            // wait in toInternal.
            stateHolder.clinicFlow.value = index
        }
    }

    /**
     * Handler registered under SLOTS_CLINICS_KEY. Its title is taken from stateHolder.submitFlow
     * and its view type from a local flow that starts at LIST.
     */
    inner class SlotsClinicsHandler : NorveTroClinicsHandler() {
        override val title: String = ""
        override fun titleFlow() = stateHolder.submitFlow
        /**
         * Each handler instance has its own flow, and viewType returns this same mutable instance.
         */
        private val clinic: MutableStateFlow<ViewType> = MutableStateFlow(ViewType.LIST)
        override fun viewType() = clinic

        override fun onCountChanged(index: Int) {
            stateHolder.clinicFlow.value = index
        }
    }

    /**
     * Shared base for both handlers. Most analytics members call stateHolder.getFormState() on
     * every read, so each access reflects the current form rather than a value captured at
     * construction.
     */
    abstract inner class NorveTroClinicsHandler(
        private val navigateClinicsFromBlock: () -> Unit = {},
    ) : Clinic, ClinicDetailsHandler {
        private var navigated = false
        private val enabled = true
        val visitType: String = "visit"
        // With a replay of 1, a late collector still receives the last emission. The same flow is
        // passed to loadClinics and exposed through events().
        val eventFlow: MutableSharedFlow<Unit> = MutableSharedFlow(1)
        var pendingEvent: KmmEventWithParams? = null

        // Runs the block synchronously, then loads in scope. Only a result of exactly true
        // continues, so false or null stop here. The forwarded params have the current form state
        // merged into their analyticParams.
        fun navigateClinicsFrom(
            clinicsFrom: ClinicSlotParams,
        ) {
            navigateClinicsFromBlock.invoke()
            scope.launch {
                val loaded = selectClinic.loadClinics(clinicsFrom, eventFlow)
                if (loaded == true) {
                    fromClinicsFrom(
                        clinicsFrom = clinicsFrom.copy(
                            analyticParams = clinicsFrom.analyticParams.plus(stateHolder.getFormState())
                        ),
                        appointmentType = stateHolder.formData.appointmentType
                    )
                }
            }
        }

        fun slotsEvent(): VisitClinicAdditionalInfoClick {
            return VisitClinicAdditionalInfoClick(stateHolder.getFormState())
        }

        override val clinicClickEvent: VisitClinicClick
            get() = VisitClinicClick(stateHolder.getFormState())

        override val mapClickEvent: VisitMapClick
            get() = VisitMapClick(stateHolder.getFormState())

        override val mapClinicEvent: VisitMapClinicClickEvent
            get() = VisitMapClinicClickEvent(stateHolder.getFormState())

        // personId() returns this patient uuid, while screenName returns patientId instead.
        override fun id(): String = kmmNorveTroStateHolder.patient.patientUuid

        fun setLoading(state: Boolean) {
            showCallResultSurveyUseCase.setLoading(state)
        }

        fun goBack() {
            closeNorveTroFlow.invoke()
        }


        val analyticParams: KmmBaseParams
            get() = VisitSlotNearestClickExtraParams(stateHolder.formData.appointmentType)
                .plus(stateHolder.getFormState())

        val analyticParamsWithRelation: KmmBaseParams
            get() = VisitNotificationNoDoctorsClickEvent(
                stateHolder.formData.appointmentType,
                kmmNorveTroStateHolder.getState().clinic?.uuid,
                kmmNorveTroStateHolder.getState().clinic?.title
            ).plus(stateHolder.getFormState())

        override val screenName: String
            get() = kmmNorveTroStateHolder.patient.patientId

        override fun isMisBadgeEnabled(): Boolean {
            return enabled
        }

        val relationType: FamilyPerson.RelationType
            get() = kmmNorveTroStateHolder.patient.relationType

        override fun specialty(): ProgramService = stateHolder.formData.specialty

        override fun notFoundEvent(): KmmEventWithParams {
            return VisitClinicClick(stateHolder.getFormState())
        }

        override var visitDateTime: VisitDateTime? = null

        // refresh() calls this with the negation of loadingFlow: null or false gives true, and
        // true gives false. The new value is then stored and logged by onSlotsFilterChecked.
        fun setLoadingState(visitSlotsState: Boolean) {
            onSlotsFilterChecked(visitSlotsState)
        }

        // The list's "available now" filter switches the slots state the filter event reports.
        override fun refresh() = setLoadingState(stateHolder.loadingFlow.value != true)

        // Empty by default; ClinicsHandler overrides it to reset state.
        override fun checkAvailability() {
        }

        override val isFlagged: Boolean = false
        override val onlineSlotsEnabled: Boolean = false
        override fun titleFlow(): MutableStateFlow<String>? = null
        override fun viewType(): MutableStateFlow<ViewType>? = null
        override fun openDetails() {}

        // The this@ClinicsNavigator qualifier is required because this override has the same name
        // and parameters as the outer private function. An unqualified call would recurse into
        // itself.
        override fun updateSlotsFilters(visitSlotsFilter: Boolean, visitSlotsState: Boolean) {
            this@ClinicsNavigator.updateSlotsFilters(visitSlotsFilter, visitSlotsState)
        }

        // Empty here; both concrete handlers override it to write clinicFlow.
        override fun onCountChanged(index: Int) {
        }

        override fun clientType(): Boolean {
            return navigated
        }

        // The clinic details (ClinicDetailsHolderImpl) read and book through this same handler.
        override fun personId() = id()
        override fun relationType() = relationType
        override fun selectedSpecialty() = specialty()
        override fun detailsConfig() = visitDateTime
        override fun screenNamePrefix() = "make_visit"
        override fun screenName() = screenName
        override fun analyticsParams() = analyticParams
        override fun screenParams() = analyticParamsWithRelation
        override fun additionalInfoEvent() = slotsEvent()
        override fun events() = eventFlow
        // Favorite calls map onto other members: setting a favorite toggles loading through
        // showCallResultSurveyUseCase, and isFavorite reports isFlagged, which is false.
        override fun setFavorite(value: Boolean) = setLoading(value)
        override fun isFavorite() = isFlagged
        // Toggles the slots filter state through refresh, then reports true regardless of the
        // outcome.
        override fun refreshDetails(): Boolean { refresh(); return true }
        // Booking from the details view goes through the same load-and-route path as booking from
        // the list.
        override fun bookSlot(params: ClinicSlotParams) = navigateClinicsFrom(params)
    }

    companion object {
        /**
         * Falls back to the Java name when qualifiedName is null. For this class it gives
         * "com.valvinex.norveTro.domain.ClinicsNavigator.clinics".
         */
        private val CLINICS_KEY =
            "${ClinicsNavigator::class.qualifiedName ?: ClinicsNavigator::class.java.name}.clinics"
        /**
         * Built the same way as CLINICS_KEY with a different suffix, so the two handler
         * registrations use distinct keys.
         */
        private val SLOTS_CLINICS_KEY =
            "${ClinicsNavigator::class.qualifiedName ?: ClinicsNavigator::class.java.name}.slots_clinics"

        /**
         * Public read-only access to the slots-clinics key; CLINICS_KEY has no such accessor and
         * stays private.
         */
        val slotsClinicsKey: String
            get() = SLOTS_CLINICS_KEY
    }
}
