/*
 * Books an appointment by phone through a date-time bottom sheet and hands the outcome back as a
 * SelectClinicChecker result. trackClinic stores the clinic and analytics params, and it has to
 * run before check, which reads them. check creates a fresh deferred, registers a bottom-sheet
 * handler under dialogId, hides that dialog id and then suspends on the deferred. When the user
 * submits a date-time, setAction sends the request through the FlowController. On success it shows
 * the success dialog, navigates back and completes the deferred with Break.
 */
package com.valvinex.norveTro.domain.navigateClinicFrom

import clinics.Clinic
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.analytics.KmmBaseParams
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.arch.FlowController
import com.valvinex.arch.managers.navigator.DialogManager
import com.valvinex.arch.managers.navigator.ToolbarConfig
import com.valvinex.norveTro.analytics.AppointmentType
import com.valvinex.norveTro.analytics.VisitStatusShown
import com.valvinex.norveTro.domain.NorveTroNavigator2
import com.valvinex.norveTro.domain.NorveTroStateProvider
import com.valvinex.norveTro.domain.NorveTroStore
import com.valvinex.visits.repository.VisitsRepository
import app.datetime2.ChatDateTime
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import navigation.NorveTroNavigator
import app.file.metadata.FileMetadata
import norvetro.navigation.VisitStringRes
import app.analytics.visit.AppointmentDialogBaseParams
import app.analytics.visit.DttmSubmit
import app.visits.network.NorveTroByPhoneRequestNetwork

class OnUserMadeAppointmentByPhoneUseCaseImpl(
    private val scope: CoroutineScope,
    private val asyncExecutor: FlowController,
    private val dialogsNavigator: DialogManager,
    private val platformManager: FileMetadata,
    private val closeNorveTroFlow: NorveTroNavigator2,
    private val patientVisitsRepository: VisitsRepository,
    private val analytics: AnalyticsFlowTracker,
    private val norveTroNavigator: NorveTroNavigator,
    private val norveTroStateHolder: NorveTroStateProvider,
    private val kmmNorveTroStateHolder: NorveTroStore,
) : NavigateClinicFromAnalyticsListener {
    /**
     * setAction reads this field only when the request succeeds, so it completes whichever
     * deferred the latest check call created.
     */
    private lateinit var deferredResult: CompletableDeferred<SelectClinicChecker.CheckResult>
    override suspend fun check(): SelectClinicChecker.CheckResult {
        deferredResult = CompletableDeferred()
        // The data field is lateinit, so this throws UninitializedPropertyAccessException if
        // trackClinic has not been called first.
        val data = onUserMadeAppointmentByPhoneData
        registerDateTimeDialogHandler(data.clinic, data.analyticParams)
        dialogsNavigator.hideDialog(dialogId)
        // Suspends until the dialog flow completes the result
        return deferredResult.await()
    }

    override fun trackClinic(clinic: Clinic, params: KmmBaseParams?) {
        // Only stores the data. Nothing is registered or shown until check runs.
        onUserMadeAppointmentByPhoneData = OnUserMadeAppointmentByPhoneData(clinic, params)
    }

    private lateinit var onUserMadeAppointmentByPhoneData: OnUserMadeAppointmentByPhoneData

    private fun logEvent(event: KmmEventWithParams, isGuarantLetterRequired: Boolean, analyticParams: KmmBaseParams?) {
        // Tracking runs in its own coroutine on scope, so callers do not wait for it. The event is
        // first combined with the guarantee-letter flag and then with the caller's params.
        scope.launch {
            analytics.track(
                event.plus(AppointmentDialogBaseParams(isGuarantLetterRequired))
                    .plus(analyticParams)
            )
        }
    }

    private fun registerDateTimeDialogHandler(clinic: Clinic, analyticParams: KmmBaseParams?) {
        // A null isGuarantLetterRequired counts as false, which selects the plain subtitle and an
        // empty note.
        val isGp = clinic.isGuarantLetterRequired == true
        // The specialty is read once, at registration. setAction later sends this captured value's
        // uuid even if formData changes in the meantime.
        val programService = norveTroStateHolder.formData.specialty
        val subtitle = platformManager.getString(
            if (isGp) VisitStringRes.dateTimeSubtitleWithLetter else VisitStringRes.dateTimeSubtitle
        )
        val gpNote = if (isGp) platformManager.getString(VisitStringRes.guarantLetterNote) else ""
        dialogsNavigator.bottomSheetHandler.register(
            dialogId,
            object : ToolbarConfig {
                override fun dismiss() = closeNorveTroFlow.invoke()

                override fun getTitle(): String = platformManager.getString(VisitStringRes.dateTimeTitle)

                override fun getSubtitle(): String = subtitle

                override fun setAction(dateTime: ChatDateTime) {
                    // The submit event is logged before the request starts, whatever the request's
                    // outcome turns out to be.
                    logEvent(DttmSubmit, isGp, analyticParams)
                    asyncExecutor.doIt(
                        {
                            // The request carries the patient uuid from the store, the chosen
                            // date-time, the captured specialty uuid and the clinic uuid.
                            patientVisitsRepository.getVisitFilters(
                                NorveTroByPhoneRequestNetwork(
                                    kmmNorveTroStateHolder.patient.patientUuid,
                                    dateTime,
                                    programService.uuid,
                                    clinic.uuid
                                )
                            )
                        },
                        { result ->
                            logEvent(
                                VisitStatusShown(
                                    isSuccess = true,
                                    appointment_type = AppointmentType.offline_phone,
                                    visit_uuid = result.visitUuid,
                                    appeal_uuid = result.appealUuid,
                                    error_message = null,
                                    surcharge = null
                                ),
                                isGp,
                                analyticParams
                            )
                            // On success the steps run in this order: the success dialog with the
                            // note (the note is empty for clinics without the letter), back
                            // navigation, then resuming the suspended check with Break.
                            norveTroNavigator.showSuccessDialog(gpNote)
                            closeNorveTroFlow.onBack()
                            deferredResult.complete(SelectClinicChecker.CheckResult.Break)
                        },
                        { _, _, _ ->
                            logEvent(
                                VisitStatusShown(
                                    isSuccess = false,
                                    appointment_type = AppointmentType.offline_phone,
                                    visit_uuid = null,
                                    appeal_uuid = null,
                                    error_message = null,
                                    surcharge = null
                                ),
                                isGp,
                                analyticParams
                            )
                            // The error callback ignores its three arguments, logs a failed status
                            // with no visit or appeal ids, and returns false to doIt.
                            false
                        },
                        withLoader = true
                    )
                }

                override fun getDescription(): String = platformManager.getString(VisitStringRes.dateTimeDescription)
            },
            scope
        )
    }

    private data class OnUserMadeAppointmentByPhoneData(val clinic: Clinic, val analyticParams: KmmBaseParams?)

    companion object {
        /**
         * Gives the class's simple name with "datetime" appended, for example
         * OnUserMadeAppointmentByPhoneUseCaseImpldatetime. The Java class name is used only when
         * simpleName is null.
         */
        private val dialogId = (OnUserMadeAppointmentByPhoneUseCaseImpl::class.simpleName
            ?: OnUserMadeAppointmentByPhoneUseCaseImpl::class.java.name) + "datetime"
    }
}
