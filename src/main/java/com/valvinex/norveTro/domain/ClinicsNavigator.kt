package com.valvinex.norveTro.domain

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
import clinics.Clinic
import app.clinics.slots.ClinicDirectory
import app.clinics.slots.ClinicSlotParams
import com.valvinex.analytics.KmmBaseParams
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.clinics.managers.clinics.ViewType
import com.valvinex.norveTro.analytics.NorveTroSharedAnalyticsEvents.AppointmentType
import com.valvinex.norveTro.analytics.NorveTroSharedAnalyticsEvents.SlotsTab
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

class ClinicsNavigator(
    norveTroStateHolder: NorveTroStateProvider,
    private val kmmNorveTroStateHolder: NorveTroStore,
    private val norveTroAnalyticSender: NorveTroErrorHandler,
    private val norveTroNavigator: NorveTroNavigator,
    private val scope: CoroutineScope,
    private val clinicsManager: ClinicDirectory,
    private val platformManager: FileMetadata,
    private val showCallResultSurveyUseCase: NavigateClinicFromController,
    private val selectClinic: NavigateClinicFromLoader,
    private val closeNorveTroFlow: CloseNorveTroFlow,
    private val summaryNavigator: SummaryNavigator,
    private val dateTimeNavigator: DateTimeNavigator
) : BaseNorveTroUseCase(norveTroStateHolder) {

    /**
     * Both handlers are registered during construction, so the registry has them before any caller
     * can navigate.
     */
    init {
        observeAll()
    }

    fun from(
        slot: Slot?,
        appointmentType: AppointmentType,
        analyticParams: KmmBaseParams
    ) {
        // The click is reported before navigating back. A null slot gives a null price.
        norveTroAnalyticSender.notifyError {
            VisitAppointmentClick(appointmentType, slot?.formatPrice(), it)
                .plus(analyticParams)
        }
        // With a slot chosen, navigation goes back through the summary step; without one, through
        // the date-time step.
        if (slot != null) {
            summaryNavigator.onBackPressed()
        } else {
            dateTimeNavigator.onBackPressed()
        }
    }

    fun open(beforeNavigation: () -> Unit) {
        // Order: go back first, then clear the chosen slot, then reset the filters and open the
        // clinics screen.
        onBackPressed()
        stateHolder.formData.setSlot(null)
        toInternal(beforeNavigation)
    }

    private fun fromClinicsFrom(
        clinicsFrom: ClinicSlotParams,
        appointmentType: AppointmentType
    ) {
        from(clinicsFrom.slot, appointmentType, clinicsFrom.analyticParams)
    }

    private fun onSlotsFilterChecked(visitSlotsState: Boolean) {
        // The new state is written before the event is built, so the event's visitSlotsState reads
        // the value just chosen rather than the previous one.
        stateHolder.loadingFlow.value = visitSlotsState
        norveTroAnalyticSender.notifyError { defaultParams ->
            VisitSlotsFilterClick(
                clinicsQuantity = stateHolder.clinicFlow.value,
                visitSlotsFilter = stateHolder.patientFlow.first(),
                visitSlotsState = stateHolder.loadingFlow.first(),
                defaultParams = defaultParams
            )
        }
    }

    private fun updateSlotsFilters(
        visitSlotsFilter: Boolean, visitSlotsState: Boolean
    ) {
        stateHolder.patientFlow.value = visitSlotsFilter
        stateHolder.loadingFlow.value = visitSlotsState
    }

    private fun observeClinics() {
        // CLINICS_KEY is also the navigation key passed in toInternal, so this handler serves the
        // screen opened there.
        clinicsManager.registry().subscribe(CLINICS_KEY, ClinicsHandler(), scope)
    }

    private fun observeAll() {
        observeClinics()
        observeSlotsClinics()
    }

    private fun observeSlotsClinics() {
        clinicsManager.registry().subscribe(SLOTS_CLINICS_KEY, SlotsClinicsHandler(), scope)
    }

    /**
     * Order matters: the three flows are reset before the caller's hook and the navigation, so
     * nothing written by the new screen can be wiped afterwards.
     */
    private fun toInternal(beforeNavigation: () -> Unit) {
        stateHolder.clinicFlow.value = null
        stateHolder.patientFlow.value = null
        stateHolder.loadingFlow.value = null
        beforeNavigation.invoke()
        // The flows were nulled above, so this event reports values set after this navigation
        // rather than ones left from an earlier visit.
        scope.launch {
            // Waits until the clinics screen has filled in the reset values
            norveTroAnalyticSender.notifyError {
                VisitSlotsAndClinicsShown(
                    visitSource = SlotsTab.offline,
                    priorityDoctors = 0,
                    allDoctors = 0,
                    clinicsQuantity = stateHolder.clinicFlow.filterNotNull().first(),
                    visitSlotsFilter = stateHolder.patientFlow.filterNotNull().first(),
                    visitSlotsState = stateHolder.loadingFlow.filterNotNull().first(),
                    defaultParams = it
                )
            }
        }
        norveTroNavigator.navigateTo(CLINICS_KEY, "make_visit_clinics")
    }

    inner class ClinicsHandler : NorveTroClinicsHandler() {
        override val title: String = platformManager.getString(
            VisitStringRes.clinicsTitle
        )

        override fun onBack() {
            resetState()
        }
    }

    inner class SlotsClinicsHandler : NorveTroClinicsHandler() {
        override val title: String = ""
        override val clinics = stateHolder.submitFlow
        override val clinic: MutableStateFlow<ViewType> = MutableStateFlow(ViewType.LIST)

        override fun onTabSelected(index: Int) {
            // The tab index lands in clinicFlow, which the shown event reports as clinicsQuantity.
            stateHolder.clinicFlow.value = index
        }
    }

    abstract inner class NorveTroClinicsHandler(
        private val navigateClinicsFromBlock: () -> Unit = {},
    ) : Clinic {
        private var navigated = false
        private val enabled = true
        override val visitType: String = "visit"
        // Replay of 1 keeps the last event, so a collector that subscribes late still receives it.
        override val eventFlow: MutableSharedFlow<KmmEventWithParams> = MutableSharedFlow(1)
        override var pendingEvent: KmmEventWithParams? = null

        override fun navigateClinicsFrom(
            clinicsFrom: ClinicSlotParams,
        ) {
            // Runs synchronously, before loading starts and whatever its result.
            navigateClinicsFromBlock.invoke()
            scope.launch {
                // The code below runs only when loading succeeds; on failure it does nothing. The
                // appointment type and form state are read after loading finishes, not when the
                // tap happened.
                val loaded = selectClinic.loadClinics(clinicsFrom, eventFlow)
                if (loaded) {
                    fromClinicsFrom(
                        clinicsFrom = clinicsFrom.copy(
                            analyticParams = clinicsFrom.analyticParams.plus(stateHolder.formState)
                        ),
                        appointmentType = stateHolder.formData.appointmentType
                    )
                }
            }
        }

        override fun slotsEvent(): VisitClinicAdditionalInfoClick {
            return VisitClinicAdditionalInfoClick(stateHolder.formState)
        }

        override fun clinicTapEvent(): VisitClinicClick {
            return VisitClinicClick(stateHolder.formState)
        }

        override fun clinicsOpenedEvent(): VisitMapClick {
            return VisitMapClick(stateHolder.formState)
        }

        override fun clinicsClosedEvent(): VisitMapClinicClickEvent {
            return VisitMapClinicClickEvent(stateHolder.formState)
        }

        override val patientId: String
            get() = kmmNorveTroStateHolder.patient.patientUuid

        override fun setLoading(state: Boolean) {
            showCallResultSurveyUseCase.setLoading(state)
        }

        override fun goBack() {
            closeNorveTroFlow.invoke()
        }


        override val analyticParams: KmmBaseParams
            get() = VisitSlotNearestClickExtraParams(stateHolder.formData.appointmentType)
                .plus(stateHolder.formState)

        override val analyticParamsWithRelation: KmmBaseParams
            get() = VisitNotificationNoDoctorsClickEvent(
                stateHolder.formData.appointmentType,
                kmmNorveTroStateHolder.state.clinic?.uuid,
                kmmNorveTroStateHolder.state.clinic?.title
            ).plus(stateHolder.formState)

        override val screenName: String
            get() = kmmNorveTroStateHolder.patient.patientId

        override fun isFlowEnabled(): Boolean {
            return enabled
        }

        override val relationType: FamilyPerson.RelationType
            get() = kmmNorveTroStateHolder.patient.relationType

        override val userInfo: ProgramService
            get() = stateHolder.formData.programService

        override fun clinicListEvent(): KmmEventWithParams {
            return VisitClinicClick(stateHolder.formState)
        }

        override var job: VisitDateTime? = null

        override fun setLoadingState(visitSlotsState: Boolean) {
            onSlotsFilterChecked(visitSlotsState)
        }

        override fun onBack() {
        }

        override fun updateSlotsFilters(visitSlotsFilter: Boolean, visitSlotsState: Boolean) {
            // Qualified with the outer receiver, because an unqualified call would resolve to this
            // override and recurse.
            this@ClinicsNavigator.updateSlotsFilters(visitSlotsFilter, visitSlotsState)
        }

        override fun onTabSelected(index: Int) {
        }

        override fun isNavigated(): Boolean {
            return navigated
        }
    }

    companion object {
        /**
         * Falls back to the Java name when qualifiedName is null. For this class it gives
         * "com.valvinex.norveTro.domain.ClinicsNavigator.clinics".
         */
        private val CLINICS_KEY =
            "${ClinicsNavigator::class.qualifiedName ?: ClinicsNavigator::class.java.name}.clinics"
        /**
         * The different suffix keeps this key distinct from CLINICS_KEY, so the two handlers do
         * not share a registry entry.
         */
        private val SLOTS_CLINICS_KEY =
            "${ClinicsNavigator::class.qualifiedName ?: ClinicsNavigator::class.java.name}.slots_clinics"

        val slotsClinicsKey: String
            get() = SLOTS_CLINICS_KEY
    }
}
