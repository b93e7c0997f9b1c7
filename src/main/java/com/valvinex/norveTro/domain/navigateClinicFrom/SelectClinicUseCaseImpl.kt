/*
 * Handles a chosen clinic or slot. The choice is written into the shared visit form and the store
 * state, and three collaborators are notified. Those same collaborators are then run as checkers
 * in a fixed order. loadClinics returns false as soon as one of them answers Break, and true when
 * each answers Passed or Skipped.
 */
package com.valvinex.norveTro.domain.navigateClinicFrom

import clinicmapping.toVisitClinicUi
import app.clinics.slots.ClinicSlotParams
import com.valvinex.base.domain.DefaultLabels
import com.valvinex.norveTro.analytics.AppointmentType
import com.valvinex.norveTro.domain.DefaultSpecialtyProvider
import com.valvinex.norveTro.domain.NorveTroSessionProvider
import com.valvinex.norveTro.domain.NorveTroStateProvider
import com.valvinex.norveTro.domain.NorveTroStore
import app.format.DateTimeFormatter2
import kotlinx.coroutines.flow.MutableSharedFlow
import app.file.metadata.FileMetadata
import norvetro.navigation.VisitStringRes

class SelectClinicUseCaseImpl(
    private val hasDebtAndBankCardUseCase: NavigateClinicFromSearchListener,
    private val clinicAvailableUseCase: NavigateClinicFromDetailsListener,
    private val showAppointmentDialogUseCase: NavigateClinicFromStateUpdater,
    private val norveTroStateHolder: NorveTroStateProvider,
    private val kmmNorveTroStateHolder: NorveTroStore,
    private val platformManager: FileMetadata,
    private val slotStartAtFormatter: DateTimeFormatter2
) : NavigateClinicFromLoader, NorveTroSessionProvider by DefaultSpecialtyProvider(platformManager) {
    /**
     * The checkers run in list order, so hasDebtAndBankCardUseCase goes first and
     * showAppointmentDialogUseCase last. A Break from an earlier checker prevents the later ones
     * from running.
     */
    private val checkers = listOf<SelectClinicChecker>(
        hasDebtAndBankCardUseCase, clinicAvailableUseCase, showAppointmentDialogUseCase
    )

    private fun fillVisitState(params: ClinicSlotParams) {
        val visitSummary = norveTroStateHolder.formData
        val storeState = kmmNorveTroStateHolder.getState()
        val slot = params.slot
        val clinic = params.clinic
        // With no clinic, the address falls back to a formatted resource string instead of a
        // title.
        visitSummary.address = clinic?.title ?: platformManager.getString(VisitStringRes.clinicAddressFallback, DefaultLabels.label)
        visitSummary.clinicFranchises = (
            clinic?.let {
                it.toVisitClinicUi(
                    platformManager,
                    visitSummary.specialty.takeIf { specialty -> specialty != getSession() }?.uuid,
                    null,
                    "visit_summary",
                    slot?.price?.surcharge?.value != null
                )
            }
        )
        storeState.slot = slot
        // Reset on every call, whatever the params hold.
        visitSummary.isTelemedSlot = false
        // With no slot, any date-time values already in the form are left unchanged.
        if (slot != null) {
            visitSummary.setIntDateTimes(slotStartAtFormatter.format(slot, false), platformManager.getString(VisitStringRes.slotDateTimeLabel))
        }
        storeState.clinic = clinic
        // A slot takes precedence over a clinic. For example, a slot with a null clinic gives
        // offline_slot, and a clinic without a slot gives offline.
        visitSummary.appointmentType = (
            when {
                slot != null -> AppointmentType.offline_slot
                clinic != null -> AppointmentType.offline
                else -> AppointmentType.offline_recommendation
            }
        )
    }

    override suspend fun loadClinics(params: ClinicSlotParams, result: MutableSharedFlow<Unit>): Boolean {
        fillVisitState(params)
        hasDebtAndBankCardUseCase.onClinicChosen(params)
        clinicAvailableUseCase.onClinicOpened(params)
        // A null clinic or null letter flag is passed as false.
        showAppointmentDialogUseCase.updateClinics(params, params.clinic?.isGuarantLetterRequired == true, result)
        // Stops at the first checker that breaks the flow
        checkers.forEach {
            // Each check may suspend, so the loop waits for one checker to finish before asking
            // the next.
            when (it.check()) {
                SelectClinicChecker.CheckResult.Break -> return false
                SelectClinicChecker.CheckResult.Passed, SelectClinicChecker.CheckResult.Skipped -> Unit
            }
        }
        return true
    }
}
