/*
 * Runs the last step of a visit-booking wizard. It picks one of three summary variants, gives that
 * variant its title and button text, and on submit logs analytics and takes the matching path.
 * Submission starts in trackFrom, which may first show a surcharge prompt. navigateByViewType then
 * books the selected slot, shows a confirmation prompt for telemed slots, or, with no slot,
 * creates a visit request or opens a chat. Prompt results come back later through the two
 * listeners registered in init, which call back into the same booking and navigation methods.
 */
package com.valvinex.norveTro.domain

import app.analytics.visit.VisitFinalSubmit
import app.analytics.visit.VisitNotificationSickListClickEvent
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import com.valvinex.ApiResult
import com.valvinex.analytics.NavSource
import com.valvinex.arch.AsyncExecutor
import com.valvinex.arch.managers.actions.ExitScreenActionTo
import com.valvinex.arch.managers.navigator.AppNavigator
import com.valvinex.arch.managers.navigator.DialogManager
import com.valvinex.arch.managers.navigator.MessageSendMode
import com.valvinex.arch.managers.navigator.ValueSink
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.norveTro.analytics.`NorveTroAnalyticsEvents$SickListAnswer` as SickListAnswer
import com.valvinex.norveTro.analytics.`NorveTroAnalyticsEvents$VisitNotificationSurchargeClick` as VisitNotificationSurchargeClick
import com.valvinex.norveTro.analytics.AppointmentType
import com.valvinex.norveTro.analytics.VisitStatusShown
import com.valvinex.norveTro.domain.NorveTroUseCaseImpl.SummaryViewType
import com.valvinex.norveTro.model.WizardPath
import com.valvinex.patients.domain.models.FamilyPerson
import com.valvinex.visits.domain.VisitNavigationTracker
import com.valvinex.visits.domain.VisitTitleFormatter
import com.valvinex.visits.repository.VisitsRepository
import coreresources.R as CoreR
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import navigation.NorveTroNavigator
import app.file.metadata.FileMetadata
import resources.R
import norvetro.navigation.VisitIconRes
import app.slots.Sealed
import app.booking.slots.Slot
import app.events3.ActionEmitter
import app.visits.network.NorveTroRequestNetwork
import com.valvinex.visits.network.models.NorveTroResponseDataNetwork

/**
 * Several parameter names do not match their types, so go by the method called: getAppealNotice is
 * a NorveTroRequestSender, and its sendRequest result is passed both to the chat in
 * sendChatMessage and to the visit request in handleDefault. showSurchargeInfo is a
 * VisitNavigationTracker.
 */
class SummaryNavigator(
    norveTroStateHolder: NorveTroStateHolder,
    private val kmmNorveTroStateHolder: KmmNorveTroStateHolder,
    private val unknownSpecialityHolder: NorveTroSessionProvider,
    private val norveTroAnalyticSender: NorveTroErrorHandler,
    private val asyncExecutor: AsyncExecutor,
    private val backToPreviousSelectedSlotState: NorveTroCallback,
    private val backToPreviousSelectedClinicState: NorveTroAction,
    private val platformManager: FileMetadata,
    private val getAppealNotice: NorveTroRequestSender,
    private val dialogsNavigator: DialogManager,
    private val bookSlotUseCase: NorveTroPresenter,
    slotsUiActionsManager: ActionEmitter,
    private val scope: CoroutineScope,
    private val norveTroNavigator: NorveTroNavigator,
    private val showSurchargeInfo: VisitNavigationTracker,
    private val getSurchargeDescription: VisitTitleFormatter,
    private val coreNavigator: NavigationEventSource,
    private val navigator: AppNavigator,
    private val visitsRepository: VisitsRepository,
) : BaseNorveTroUseCase(norveTroStateHolder) {

    /**
     * Each key is the tag given to promptDialog and the key of a listener registered in init, so
     * renaming one means renaming its use on both sides. KEY is built at runtime, e.g.
     * "SummaryNavigator.sick_list", and falls back to the Java class name when simpleName is null.
     * KEY_BOOK_SLOT is a fixed literal.
     */
    companion object {
        // Result key of the surcharge confirmation dialog
        private const val KEY_BOOK_SLOT = "javaClass.paid_confirmation"

        // Result key of the sick-list confirmation dialog
        private val KEY = "${SummaryNavigator::class.simpleName ?: SummaryNavigator::class.java.name}.sick_list"
    }

    /**
     * The listeners are registered in the constructor, once per instance, so they exist before
     * trackFrom or navigateByViewType can show a tagged prompt.
     */
    init {
        dialogsNavigator.errorHandler.register(
            KEY,
            object : ValueSink {
                override fun onComplete(value: Any?) = Unit

                // Logs the offline answer. The state is then reset only when the form state is
                // invalid, which is the same condition showConfirmationDialog uses to pick
                // SLOTS_CONFIRMATION_NEGATIVE over the plain back label.
                override fun onNext(result: Any?) {
                    norveTroAnalyticSender.logNorveTroEvent { params ->
                        VisitNotificationSickListClickEvent(
                            SickListAnswer.offline,
                            kmmNorveTroStateHolder.getState().slot?.fullDoctor?.uuid,
                            kmmNorveTroStateHolder.getState().slot?.fullDoctor?.fullName,
                            params,
                        )
                    }
                    if (!norveTroStateHolder.isValid) {
                        resetState()
                        // Tells the slot UI to clear after resetState, which has already sent the
                        // exit action for the summary screen.
                        slotsUiActionsManager.emit(Sealed.Empty)
                    }
                }

                // Logs the online answer, then books the slot again.
                override fun onError(result: Any?) {

                    norveTroAnalyticSender.logNorveTroEvent { params ->
                        VisitNotificationSickListClickEvent(
                            SickListAnswer.online,
                            kmmNorveTroStateHolder.getState().slot?.fullDoctor?.uuid,
                            kmmNorveTroStateHolder.getState().slot?.fullDoctor?.fullName,
                            params,
                        )
                    }

                    // The slot is read when the result arrives, not when the prompt was shown. If
                    // it has been cleared in between, nothing is booked, and the analytics event
                    // has already gone out.
                    val kmmStateHolder = kmmNorveTroStateHolder.getState().slot ?: return

                    bookSlotFor(
                        kmmStateHolder,
                        isShadow = norveTroStateHolder.formData.isTelemedSlot,
                    )
                }
            },
            scope,
        )

        dialogsNavigator.errorHandler.register(
            KEY_BOOK_SLOT,
            object : ValueSink {
                override fun onComplete(value: Any?) = Unit

                // Only logs a false answer. No navigation follows, so the user stays on the
                // summary.
                override fun onNext(result: Any?) {
                    norveTroAnalyticSender.logNorveTroEvent { params ->
                        VisitNotificationSurchargeClick(
                            false,
                            AppointmentType.offline_slot,
                            kmmNorveTroStateHolder.getState().slot?.fullDoctor?.uuid,
                            kmmNorveTroStateHolder.getState().slot?.fullDoctor?.fullName,
                            kmmNorveTroStateHolder.getState().clinic?.uuid,
                            kmmNorveTroStateHolder.getState().clinic?.title,
                            kmmNorveTroStateHolder.getState().slot?.formatPrice(),
                            params,
                        )
                    }
                }

                override fun onError(result: Any?) {

                    norveTroAnalyticSender.logNorveTroEvent { params ->
                        VisitNotificationSurchargeClick(
                            true,
                            AppointmentType.offline_slot,
                            kmmNorveTroStateHolder.getState().slot?.fullDoctor?.uuid,
                            kmmNorveTroStateHolder.getState().slot?.fullDoctor?.fullName,
                            kmmNorveTroStateHolder.getState().clinic?.uuid,
                            kmmNorveTroStateHolder.getState().clinic?.title,
                            kmmNorveTroStateHolder.getState().slot?.formatPrice(),
                            params,
                        )
                    }

                    // The view type is worked out again here. For a telemed slot this shows the
                    // sick-list confirmation, so a telemed booking with a surcharge goes through
                    // two prompts before bookSlotFor runs.
                    navigateByViewType()
                }
            },
            scope,
        )
    }

    /**
     * Receives handleDefault's API errors and only logs them. The event has the same doctor,
     * clinic and surcharge fields as the success event, plus the error message and code.
     */
    private fun onDefaultError(error: ApiResult.Error) {
        norveTroAnalyticSender.logNorveTroEvent { params ->
            VisitStatusShown(
                isSuccess = false,
                appointment_type = stateHolder.formData.appointmentType,
                doctor_uuid = kmmNorveTroStateHolder.getState().slot?.fullDoctor?.uuid,
                doctor_name = kmmNorveTroStateHolder.getState().slot?.fullDoctor?.fullName,
                clinic_uuid = kmmNorveTroStateHolder.getState().clinic?.uuid,
                clinic_name = kmmNorveTroStateHolder.getState().clinic?.title,
                surcharge = kmmNorveTroStateHolder.getState().slot?.formatPrice(),
                error_message = error.message,
                error_code = error.code,
                visitBaseParams = params,
            )
        }
    }

    /**
     * Reached only from navigateByViewType for TelemedBooking. Its answer goes to the KEY
     * listener, because the tag is KEY.
     */
    private fun showConfirmationDialog() {
        dialogsNavigator.promptDialog(
            title = platformManager.getString(R.string.SLOTS_CONFIRMATION_TITLE),
            message = platformManager.getString(R.string.SLOTS_CONFIRMATION_TEXT),
            positiveLabel = platformManager.getString(R.string.SLOTS_CONFIRMATION_POSITIVE),
            negativeLabel = if (stateHolder.isValid) {
                // A valid form offers a plain back action. Choosing it leaves the state in place,
                // because onNext resets only for an invalid form.
                platformManager.getString(CoreR.string.back_action)
            } else {
                platformManager.getString(R.string.SLOTS_CONFIRMATION_NEGATIVE)
            },
            tag = KEY,
        )
    }

    /**
     * Pops the destinations above make_visit_graph but keeps the graph itself on the back stack.
     * The result is passed to the success dialog in handleDefaultSuccess.
     */
    private fun makeNavOptions(): NavOptions = navOptions {
        popUpTo(R.id.make_visit_graph) {
            inclusive = false
        }
    }

    /**
     * Returns true only between goBackToPreviousStep and the next clearState.
     */
    fun isSubmitted(): Boolean {
        return submitted
    }

    /**
     * Returns silently when there is no selected slot or the slot has no price. Otherwise it
     * passes the price (held in the local named patient), NavSource.make_visit and the given
     * surcharge text to trackNavigation.
     */
    fun onSurchargeInfoClicked(
        surcharge: String,
    ) {
        val kmmStateHolder = kmmNorveTroStateHolder.getState().slot ?: return

        val patient = kmmStateHolder.price ?: return

        showSurchargeInfo.trackNavigation(
            patient,
            NavSource.make_visit,
            surcharge,
        )
    }

    private fun sendChatMessage() {
        // Launched in scope, so the caller returns before the chat opens. The chat gets the
        // sendRequest result, a null second argument, "medical_question" and
        // MessageSendMode.UNDEFINED.
        scope.launch {
            navigator.chat(
                getAppealNotice.sendRequest(
                    stateHolder.formData.specialty,
                    stateHolder.formData.intDateTime,
                    stateHolder.formData.intDateTimeHint,
                    kmmNorveTroStateHolder.getState().slot,
                    stateHolder.formData.address,
                    stateHolder.doctorFlow.value,
                ),
                null, "medical_question", MessageSendMode.UNDEFINED,
            )
        }
    }

    /**
     * Set by goBackToPreviousStep and cleared by clearState. It is not touched anywhere else here.
     */
    private var submitted = false

    fun goBackToPreviousStep() {
        // The reset comes first, so the summary's exit action is sent before the wizard returns to
        // an earlier step.
        resetState()

        submitted = true

        // The SLOTS path goes back to slot selection. Every other path goes back to clinic
        // selection.
        if (stateHolder.formData.path == WizardPath.SLOTS) {
            backToPreviousSelectedSlotState.invoke()
        } else {
            backToPreviousSelectedClinicState.invoke()
        }
    }

    /** Opens the summary, the state holder started for it. */
    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the base handling and always returns to the start of the wizard.
        norveTroNavigator.navigateToNorveTroStart()
    }

    override fun resetState() {
        super.resetState()
        // Every reset sends an exit action for summaryNavId after the base reset. This includes
        // resets from the sick-list listener and from goBackToPreviousStep.
        coreNavigator.subscribe(
            ExitScreenActionTo(R.id.summaryNavId, true)
        )
    }

    override fun clearState() {
        super.clearState()
        submitted = false
        // Re-enables navigation and clears submitted, so a later summary starts with isSubmitted()
        // false.
        norveTroNavigator.isNavigationEnabled = true
    }

    fun trackFrom() {
        // The submit event includes the connection type only for TelemedBooking. Both other
        // variants send null.
        norveTroAnalyticSender.logNorveTroEvent { params ->
            val connectionType = stateHolder.formData.slotConfirmCommunicationMethod.connectionType
            VisitFinalSubmit(
                if (getSummaryViewType() == SummaryViewType.TelemedBooking) connectionType else null,
                stateHolder.formData.appointmentType,
                kmmNorveTroStateHolder.getState().slot?.fullDoctor?.uuid,
                kmmNorveTroStateHolder.getState().slot?.fullDoctor?.fullName,
                kmmNorveTroStateHolder.getState().clinic?.uuid,
                kmmNorveTroStateHolder.getState().clinic?.title,
                kmmNorveTroStateHolder.getState().slot?.formatPrice(),
                params,
            )
        }
        // Null when there is no slot or the slot has no price. Both cases skip the prompt and go
        // to navigateByViewType.
        val bookConfirm = kmmNorveTroStateHolder.getState()
            .slot?.price
        // The surcharge dialog appears only when the slot's price carries a surcharge amount. A
        // price without one goes straight on to navigateByViewType.
        bookConfirm?.let {
            if (
                bookConfirm.surcharge?.value != null
            ) {
                dialogsNavigator.promptDialog(
                    title = platformManager.getString(R.string.SURCHARGE_DIALOG_TITLE),
                    message = getSurchargeDescription.format(bookConfirm),
                    positiveLabel = platformManager.getString(R.string.SURCHARGE_DIALOG_POSITIVE),
                    negativeLabel = platformManager.getString(R.string.SURCHARGE_DIALOG_NEGATIVE),
                    tag = KEY_BOOK_SLOT,
                )
                // Leaves without navigating. The flow resumes only through the KEY_BOOK_SLOT
                // listener's onError (the confirm button), so cancelling the dialog keeps the user on the summary.
                return
            }
        }
        navigateByViewType()
    }

    /**
     * Telemed summaries pick the title by the patient's relation type: one string for the patient
     * themself and another for a child.
     */
    fun getTitle(): String = when (getSummaryViewType()) {
        SummaryViewType.Default -> platformManager.getString(R.string.SLOT_SUMMARY_TELEMED)

        SummaryViewType.TelemedBooking -> {
            when (kmmNorveTroStateHolder.patient.relationType) {
                FamilyPerson.RelationType.SELF_PATIENT -> platformManager.getString(R.string.SUMMARY_TITLE_SELF)
                FamilyPerson.RelationType.CHILD -> platformManager.getString(R.string.SUMMARY_TITLE_CHILD)
            }
        }

        SummaryViewType.ClinicBooking -> platformManager.getString(R.string.SLOT_SUMMARY_CLINIC)
    }

    /**
     * Only Default, which means no slot is selected, gets the express label. Both booking variants
     * share the queue label.
     */
    fun getButtonText(): String = when (getSummaryViewType()) {
        SummaryViewType.Default -> platformManager.getString(R.string.SLOT_SUMMARY_BUTTON_EXPRESS)

        SummaryViewType.TelemedBooking,
        SummaryViewType.ClinicBooking -> platformManager.getString(R.string.SLOT_SUMMARY_BUTTON_QUEUE)
    }

    fun getSummaryViewType(): SummaryViewType {
        // Order matters: the slot check comes first. A form with isTelemedSlot true but no slot
        // gives Default, and a slot with isTelemedSlot false gives ClinicBooking.
        return when {
            kmmNorveTroStateHolder.getState().slot == null -> {
                SummaryViewType.Default
            }
            stateHolder.formData.isTelemedSlot -> {
                SummaryViewType.TelemedBooking
            }
            else -> {
                SummaryViewType.ClinicBooking
            }
        }
    }

    /**
     * The single dispatch point, used by both the plain submit in trackFrom and the surcharge
     * listener's onError.
     */
    private fun navigateByViewType() {
        when (getSummaryViewType()) {
            SummaryViewType.Default -> {
                handleDefault()
            }
            SummaryViewType.TelemedBooking -> {
                showConfirmationDialog()
            }
            SummaryViewType.ClinicBooking -> {
                navigateClinicBooking()
            }
        }
    }

    private fun bookSlotFor(
        state: Slot,
        isShadow: Boolean,
    ) {
        // Forwards the slot, the flag and the formatted price of the slot currently in the holder.
        bookSlotUseCase.trackEvent(
            state,
            isShadow,
            kmmNorveTroStateHolder.getState().slot?.formatPrice(),
        )
    }

    private fun navigateClinicBooking() {
        // A missing slot falls back to the no-slot path instead of failing.
        val kmmState = kmmNorveTroStateHolder.getState().slot ?: run {
            handleDefault()
            return
        }

        // Clinic bookings always pass isShadow false. The sick-list listener passes isTelemedSlot
        // instead.
        bookSlotFor(
            state = kmmState,
            isShadow = false,
        )
    }

    private fun handleDefault() {
        // When the specialty does not match the session provider, a visit request is sent through
        // the repository with a loader shown. Otherwise a chat is opened. The request carries the
        // patient, specialty, date, clinic uuid (null without a clinic) and the sendRequest
        // result.
        if (!unknownSpecialityHolder.matchesSpecialty(stateHolder.formData.specialty.uuid)) {
            asyncExecutor.doIt(
                block = {
                    visitsRepository.getVisitsPage(
                        NorveTroRequestNetwork(
                            kmmNorveTroStateHolder.patient.patientUuid,
                            stateHolder.formData.specialty.uuid,
                            stateHolder.formData.intDateTime,
                            kmmNorveTroStateHolder.getState().clinic?.uuid,
                            getAppealNotice.sendRequest(
                                stateHolder.formData.specialty,
                                stateHolder.formData.intDateTime,
                                stateHolder.formData.intDateTimeHint,
                                kmmNorveTroStateHolder.getState().slot,
                                stateHolder.formData.address,
                                stateHolder.doctorFlow.value,
                            )
                        )
                    )
                },

                onSuccess = ::handleDefaultSuccess,
                // HTTP errors are not handled separately here
                customErrorHandler = { _, _, _ -> false },
                withLoader = true,
                onApiError = ::onDefaultError,
            )
        } else {
            sendChatMessage()
        }
    }

    private fun handleDefaultSuccess(it: NorveTroResponseDataNetwork) {
        // Logs success with the visit and appeal uuids returned by the request, then shows the
        // success dialog with makeNavOptions.
        norveTroAnalyticSender.logNorveTroEvent { params ->
            VisitStatusShown(
                isSuccess = true,
                appointment_type = stateHolder.formData.appointmentType,
                doctor_uuid = kmmNorveTroStateHolder.getState().slot?.fullDoctor?.uuid,
                doctor_name = kmmNorveTroStateHolder.getState().slot?.fullDoctor?.fullName,
                clinic_uuid = kmmNorveTroStateHolder.getState().clinic?.uuid,
                clinic_name = kmmNorveTroStateHolder.getState().clinic?.title,
                visit_uuid = it.visitUuid,
                appeal_uuid = it.appealUuid,
                surcharge = kmmNorveTroStateHolder.getState().slot?.formatPrice(),
                visitBaseParams = params,
            )
        }

        dialogsNavigator.success(
            title = platformManager.getString(R.string.SLOT_SUMMARY_RES),
            message = platformManager.getString(R.string.SLOT_SUMMARY_RES_TEXT),
            actionText = platformManager.getString(R.string.SLOT_SUMMARY_RES_BTN),
            args = makeNavOptions(),
        )
    }
}
