/*
 * Registers an online-slots handler with SlotsManager at construction and opens the slots screen
 * under the same key. The handler reads the patient, specialty, validity and analytics data live
 * from the two state holders, and it logs analytics when a slot is bound. openWithPath runs the
 * base back step, sets the wizard path, runs the caller's hook and then navigates. selectSlot
 * stores the chosen slot as telemed, clears the clinic fields and moves on to the summary.
 * resetState clears the form flows after the base reset.
 */
package com.valvinex.norveTro.domain

import app.analytics.visit.VisitAppointmentClick
import app.analytics.visit.VisitNotificationNoDoctorsClickEvent
import app.analytics.visit.VisitSlotNearestClickExtraParams
import app.booking.slots.Slot
import app.config.SlotsManager
import app.config.FamilySlot
import app.file.metadata.FileMetadata
import app.slots.Sealed
import com.valvinex.analytics.KmmBaseParams
import com.valvinex.norveTro.analytics.AppointmentType
import com.valvinex.norveTro.model.WizardPath
import com.valvinex.patients.domain.models.FamilyPerson
import app.format.DateTimeFormatter2
import kotlinx.coroutines.CoroutineScope
import norvetro.navigation.VisitStringRes
import navigation.NorveTroNavigator
import app.events3.ActionEmitter

class SlotsNavigator(
    norveTroStateHolder: NorveTroStateProvider,
    private val kmmNorveTroStateHolder: NorveTroStore,
    private val norveTroNavigator: NorveTroNavigator,
    private val norveTroAnalyticSender: NorveTroErrorHandler,
    private val slotsManager: SlotsManager,
    private val slotsUiActionsManager: ActionEmitter,
    private val navigateSlotFromUseCase: NorveTroAnalyticsTracker,
    private val platformManager: FileMetadata,
    private val scope: CoroutineScope,
    private val slotStartAtFormatter: DateTimeFormatter2,
    private val summaryNavigator: SummaryNavigator

) : BaseNorveTroUseCase(norveTroStateHolder) {
    /**
     * Registration happens during construction, so the handler exists under ONLINE_SLOTS_ID before
     * anything navigates to that key, and it is tied to the injected scope.
     */
    init {
        registerSlotsHandlers()
    }

    private fun registerSlotsHandlers() = slotsManager.registry.register(
        ONLINE_SLOTS_ID,
        object : FamilySlot {
            private var selected: String? = null
            // Title and subtitle are read once, when the handler is created. hint reads its
            // string on every call because validity can change.
            override val title: String = platformManager.getString(VisitStringRes.SLOTS_TITLE)
            override val subtitle: String = platformManager.getString(VisitStringRes.SLOTS_SUBTITLE)
            override val caption: String = ""
            override val description: String = ""
            override val buttonText: String = ""
            // This is a getter, so each read builds new params from the form state as it is at
            // that moment, not as it was at registration.
            override val primaryParams: KmmBaseParams get() = VisitSlotNearestClickExtraParams(
                AppointmentType.online_slot
            ).plus(stateHolder.getFormState())

            // The clinic uuid and title are read from the store on each access and are null when
            // no clinic is set, for example after selectSlot clears it.
            override val secondaryParams: KmmBaseParams get() = VisitNotificationNoDoctorsClickEvent(
                AppointmentType.online_slot,
                kmmNorveTroStateHolder.getState().clinic?.uuid,
                kmmNorveTroStateHolder.getState().clinic?.title
            ).plus(stateHolder.getFormState())

            // When there are no slots, the UI is told through a Sealed.Empty action; no state is
            // changed here.
            override fun onEmpty() {
                slotsUiActionsManager.emit(Sealed.Empty)
            }

            // The shown doctors and day offset go into dateFlow, which resetState clears to null.
            override fun onPositionChanged(oldPosition: Int, newPosition: Int) {
                // Each change replaces the earlier value. For example, moving from position 0 to 2
                // stores RetryState(0, 2).
                stateHolder.dateFlow.value = RetryState(oldPosition, newPosition)
            }

            // These three patient fields are getters, so a patient switched in the store after
            // registration is seen on the next read.
            override val patientUuid: String get() = kmmNorveTroStateHolder.patient.patientUuid
            override val name: String get() = kmmNorveTroStateHolder.patient.patientId
            override val relationType: FamilyPerson.RelationType get() = kmmNorveTroStateHolder.patient.relationType
            override val specialtyUuid: String get() = stateHolder.formData.specialty.uuid
            override val clinicUuid: String? get() = selected
            override fun dismiss() = Unit
            // isVisible and hint both follow stateHolder.isValid: a valid form shows the handler
            // with a null hint, and an invalid one hides it and returns the CLINIC_HINT text.
            override val isVisible: Boolean get() = stateHolder.isValid
            override val hint: String? get() = if (stateHolder.isValid) {
                null
            } else {
                platformManager.getString(VisitStringRes.CLINIC_HINT)
            }

            // Only logs: a VisitAppointmentClick with the slot's formatted price is sent first,
            // then the slot goes to the tracker with the params merged with the form state.
            // Storing the slot and navigating happen elsewhere, for example in selectSlot.
            override fun bindSlot(
                slot: Slot,
                analyticParams: KmmBaseParams
            ) {
                norveTroAnalyticSender.logNorveTroEvent { visitBaseParams ->
                    VisitAppointmentClick(
                        AppointmentType.online_slot,
                        slot.formatPrice(),
                        visitBaseParams
                    ).plus(analyticParams)
                }
                navigateSlotFromUseCase.logEvent(
                    slot,
                    analyticParams.plus(
                        stateHolder.getFormState()
                    )
                )
            }
        },
        scope
    )

    /**
     * The hook runs first so that anything it writes is already in place when
     * navigateToSlotsBySpecialty reads the specialty uuid and flowType at call time.
     */
    private fun navigateAfter(beforeNavigation: () -> Unit) {
        beforeNavigation.invoke()
        norveTroNavigator.navigateToSlotsBySpecialty(
            stateHolder.formData.specialty.uuid,
            ONLINE_SLOTS_ID,
            stateHolder.formData.flowType
        )
    }

    fun openWithPath(
        path: WizardPath,
        beforeNavigation: () -> Unit
    ) {
        // The path is written after the base back step, so the value passed in here is the one in
        // place when navigation starts.
        super.onBackPressed()
        stateHolder.formData.path = path
        navigateAfter(beforeNavigation)
    }

    /**
     * After the base reset, submitFlow goes back to an empty string, while the other five flows
     * are cleared to null.
     */
    override fun resetState() {
        super.resetState()
        stateHolder.submitFlow.value = ""
        stateHolder.reasonFlow.value = null
        stateHolder.dateFlow.value = null
        stateHolder.clinicFlow.value = null
        stateHolder.patientFlow.value = null
        stateHolder.loadingFlow.value = null
    }

    /**
     * A slot picked here is stored with isTelemed true. The address, franchise list and store
     * clinic are cleared so that no earlier clinic choice stays with this slot, and then the
     * summary step is opened.
     */
    fun selectSlot(slot: Slot) {
        stateHolder.formData.appointmentType = AppointmentType.online_slot
        updateSlot(slot, true)
        stateHolder.formData.address = ""
        stateHolder.formData.clinicFranchises = null
        kmmNorveTroStateHolder.getState().clinic = null
        summaryNavigator.onBackPressed()
    }

    /**
     * A null slot still clears the store's slot and sets the telemed flag, but it leaves the
     * earlier date-time text unchanged.
     */
    fun updateSlot(slot: Slot?, isTelemed: Boolean) {
        kmmNorveTroStateHolder.getState().slot = slot
        stateHolder.formData.isTelemedSlot = isTelemed
        slot?.let {
            // The formatted start text depends on isTelemed and is stored together with the
            // slot-time hint string.
            stateHolder.formData.setIntDateTimes(
                slotStartAtFormatter.format(slot, isTelemed),
                platformManager.getString(VisitStringRes.SLOT_TIME_HINT)
            )
        }
    }

    /**
     * simpleName can be null for local or anonymous classes, so the Java class name is used
     * instead. Here the key is normally "SlotsNavigator.online_slots".
     */
    companion object {
        // Key under which the online slots handler is registered and opened
        private val ONLINE_SLOTS_ID = "${SlotsNavigator::class.simpleName ?: SlotsNavigator::class.java.name}.online_slots"
    }
}
