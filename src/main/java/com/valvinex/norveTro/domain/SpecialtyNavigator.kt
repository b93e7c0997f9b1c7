/*
 * Decides where the wizard goes after a specialty is picked, or after none is picked when the
 * specialty is null. from() first writes the path, appointment type and specialty into the form
 * data, then branches on SpecialtyAllowanceChecker's result. Each branch receives the same logging
 * action and runs it. At construction a SavedSpecialty handler is registered under
 * SPECIALTY_HANDLER_ID, and onBackPressed returns to the start screen with that key. resetState
 * also closes the flow through closeNorveTroFlow.
 */
package com.valvinex.norveTro.domain

import app.analytics.visit.VisitBaseParams
import app.analytics.visit.VisitSpecialityClick
import app.file.metadata.FileMetadata
import com.valvinex.arch.managers.navigator.DialogManager
import com.valvinex.norveTro.analytics.AppointmentType
import com.valvinex.norveTro.model.WizardPath
import kotlinx.coroutines.CoroutineScope
import norvetro.navigation.VisitStringRes
import navigation.NorveTroNavigator
import programservice.ProgramService
import config.ConfigProvider
import resources.Strings
import specialtymanager.SavedSpecialty

class SpecialtyNavigator(
    scope: CoroutineScope,
    private val norveTroAnalyticSender: NorveTroErrorHandler,
    norveTroStateHolder: NorveTroStateProvider,
    kmmNorveTroStateHolder: NorveTroStore,
    private val norveTroNavigator: NorveTroNavigator,
    private val dialogsNavigator: DialogManager,
    private val unknownSpecialityHolder: NorveTroSessionProvider,
    private val confirmSelectedSpecialty: SpecialtyAllowanceChecker,
    private val selectClinicAndDoctor: NorveTroResultHandler,
    specialtyManager: ConfigProvider,
    private val closeNorveTroFlow: NorveTroNavigator2,
    private val platformManager: FileMetadata,
    private val dateTimeNavigator: DateTimeNavigator

) : BaseNorveTroUseCase(norveTroStateHolder) {

    init {
        // The handler reads the patient uuid and flow type from the store on each call, so it
        // keeps up with later changes to the store.
        specialtyManager.savedSpecialties().register(
            handlerId = SPECIALTY_HANDLER_ID,
            handler = object : SavedSpecialty {

                override fun patientUuid(): String = kmmNorveTroStateHolder.patient.patientUuid

                // Returns true only when telemedFlowType is ONLINE.
                override fun isFlagged(): Boolean =
                    kmmNorveTroStateHolder.telemedFlowType == TelemedFlowType.ONLINE
            },
            scope = scope
        )
    }

    /**
     * The action runs before the dialog opens, so the click is logged first. This is the same
     * dialog that SelectSpecialityUseCaseImpl shows for an invalid specialty.
     */
    private fun showInfoAndRun(action: () -> Unit) {
        action()
        dialogsNavigator.infoDialog(
            title = platformManager.getString(VisitStringRes.NO_SPECIALTY_TITLE),
            message = "",
            buttonText = platformManager.getString(Strings.defaultPositiveButton),
            id = NorveTroUseCaseImpl.unsupportedDialogKey
        )
    }

    /**
     * dont_know is set before the action and before the date-time step opens. The null branch of
     * from() may already have set it.
     */
    private fun dontKnow(action: () -> Unit) {
        stateHolder.formData.appointmentType = AppointmentType.dont_know
        action()
        dateTimeNavigator.onBackPressed()
    }

    override fun resetState() {
        super.resetState()
        closeNorveTroFlow.onBack()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        norveTroNavigator.navigateToStart(SPECIALTY_HANDLER_ID)
    }

    fun from(
        specialty: ProgramService?,
        skipLogEvent: Boolean = false,
        searchInput: String = "",
        position: Int? = null,
    ) {
        // from(null) sets the path to NO_SPECIALTY and the type to dont_know, and stores
        // unknownSpecialityHolder.session as the specialty. The checker below still gets the
        // original null, not that fallback.
        stateHolder.formData.path = specialty?.let { WizardPath.HAS_SPECIALTY }
            ?: WizardPath.NO_SPECIALTY
        if (specialty == null) {
            stateHolder.formData.appointmentType = AppointmentType.dont_know
        }
        stateHolder.formData.specialty = specialty ?: unknownSpecialityHolder.session

        // The logging is wrapped in a lambda so that each branch decides when it runs relative to
        // its dialog or navigation.
        val action = { logFromSpecialty(skipLogEvent, this, searchInput, position) }

        when (val result = confirmSelectedSpecialty.checkSpecialty(specialty)) {
            SpecialtyAllowanceChecker.SpecialtyCheckResult.InvalidSpecialty -> {
                showInfoAndRun(action)
            }
            SpecialtyAllowanceChecker.SpecialtyCheckResult.MakeDutyTherapistAppointmentSpecialty -> {
                dontKnow(action)
            }
            is SpecialtyAllowanceChecker.SpecialtyCheckResult.SelectClinicAndDoctor -> {
                // The telemed flag is stored before the handler runs, so the handler sees the
                // checker's value.
                stateHolder.formData.isSpecialtySupportsTelemed = result.isSpecialtySupportsTelemed
                selectClinicAndDoctor.handleResult(action)
            }
        }
    }

    private fun logFromSpecialty(
        skipLogEvent: Boolean,
        fromClass: SpecialtyNavigator,
        searchInput: String,
        position: Int?,
    ) {
        // With skipLogEvent true, nothing is logged; SelectSpecialityUseCaseImpl passes true here.
        if (!skipLogEvent) {
            fromClass.norveTroAnalyticSender.logNorveTroEvent { visitBaseParams: VisitBaseParams ->
                VisitSpecialityClick(
                    searchInput,
                    position,
                    visitBaseParams
                )
            }
        }
    }

    /**
     * The fallback works as in SlotsNavigator, so the key is normally
     * "SpecialtyNavigator.speciality_handler_id".
     */
    companion object {
        // Key under which the specialty handler is registered and opened
        private val SPECIALTY_HANDLER_ID = "${SpecialtyNavigator::class.simpleName ?: SpecialtyNavigator::class.java.name}.speciality_handler_id"
    }
}
