package com.valvinex.norveTro.domain

import app.analytics.visit.VisitFinalSubmit
import app.analytics.visit.VisitNotificationSickListClickEvent
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import com.valvinex.ApiResult
import com.valvinex.analytics.NavSource
import com.valvinex.arch.AsyncExecutor
import com.valvinex.arch.managers.actions.ExitScreenAction
import com.valvinex.arch.managers.navigator.AppNavigator
import com.valvinex.arch.managers.navigator.DialogManager
import com.valvinex.arch.managers.navigator.DialogResultListener
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.norveTro.analytics.NorveTroAnalyticsEvents
import com.valvinex.norveTro.analytics.NorveTroSharedAnalyticsEvents
import com.valvinex.norveTro.domain.NorveTroUseCaseImpl.SummaryViewType
import com.valvinex.norveTro.model.WizardPath
import com.valvinex.patients.domain.models.FamilyPerson
import com.valvinex.visits.domain.VisitNavigationTracker
import com.valvinex.visits.domain.VisitTitleFormatter
import com.valvinex.visits.repository.VisitsRepository
import coreresources.R as CoreR
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import norvetro.NorveTroNavigator
import app.file.metadata.FileMetadata
import resources.R
import norvetro.navigation.VisitIconRes
import app.slots.Sealed
import slotbooking.SlotSelection
import app.events3.ActionEmitter
import app.visits.network.ClinicSlotResult
import app.visits.network.NorveTroRequestNetwork

/**
 * Drives the summary step of the make-visit flow: the final submit, the surcharge and sick-list
 * confirmation dialogs, and booking the chosen slot or creating a request.
 */
class SummaryNavigator(
    norveTroStateHolder: NorveTroStateHolder,
    private val kmmNorveTroStateHolder: KmmNorveTroStateHolder,
    private val unknownSpecialityHolder: NorveTroSessionProvider,
    private val norveTroAnalyticSender: NorveTroAnalyticSender,
    private val asyncExecutor: AsyncExecutor,
    private val backToPreviousSelectedSlotState: NorveTroCallback,
    private val backToPreviousSelectedClinicState: NorveTroAction,
    private val platformManager: FileMetadata,
    private val getAppealNotice: GetAppealNotice,
    private val dialogsNavigator: DialogManager,
    private val bookSlotUseCase: BookSlotUseCase,
    slotsUiActionsManager: ActionEmitter,
    private val scope: CoroutineScope,
    private val norveTroNavigator: NorveTroNavigator,
    private val showSurchargeInfo: VisitNavigationTracker,
    private val getSurchargeDescription: VisitTitleFormatter,
    private val coreNavigator: NavigationEventSource,
    private val navigator: AppNavigator,
    private val visitsRepository: VisitsRepository,
) : BaseStateNavigator(norveTroStateHolder) {

    companion object {
        // Result key of the surcharge confirmation dialog
        private const val KEY_BOOK_SLOT = "javaClass.paid_confirmation"

        // Result key of the sick-list confirmation dialog
        private val KEY = "${SummaryNavigator::class.simpleName ?: SummaryNavigator::class.java.name}.sick_list"
    }

    /**
     * Both listeners are registered on every construction and are bound to scope, so they deliver
     * results only while that scope is active.
     */
    init {
        dialogsNavigator.errorHandler.subscribe(
            KEY,
            object : DialogResultListener {
                override fun onCancel(result: Any?) {
                    norveTroAnalyticSender.sendEvent { params ->
                        VisitNotificationSickListClickEvent(
                            NorveTroAnalyticsEvents.SickListAnswer.offline,
                            kmmNorveTroStateHolder.getState().selectedSlot?.doctor?.id,
                            kmmNorveTroStateHolder.getState().selectedSlot?.doctor?.name,
                            params,
                        )
                    }
                    // If the visit already exists, cancelling only logs the answer. Otherwise the
                    // summary is closed and the slots UI gets an Empty action.
                    if (!norveTroStateHolder.isVisitCreated()) {
                        finalSubmit()
                        slotsUiActionsManager.emit(Sealed.Empty)
                    }
                }

                override fun onOk(result: Any?) {

                    norveTroAnalyticSender.sendEvent { params ->
                        VisitNotificationSickListClickEvent(
                            NorveTroAnalyticsEvents.SickListAnswer.online,
                            kmmNorveTroStateHolder.getState().selectedSlot?.doctor?.id,
                            kmmNorveTroStateHolder.getState().selectedSlot?.doctor?.name,
                            params,
                        )
                    }

                    // The answer has already been logged above. Without a selected slot, OK books
                    // nothing.
                    val kmmStateHolder = kmmNorveTroStateHolder.getState().selectedSlot ?: return

                    // The telemed confirmation dialog is the one that books, passing the entry
                    // point's isShadow flag. Clinic booking always passes false.
                    bookSlotFor(
                        kmmStateHolder,
                        isShadow = norveTroStateHolder.entryPointData().isShadow,
                    )
                }
            },
            scope,
        )

        dialogsNavigator.errorHandler.subscribe(
            KEY_BOOK_SLOT,
            object : DialogResultListener {
                override fun onCancel(result: Any?) {
                    norveTroAnalyticSender.sendEvent { params ->
                        NorveTroAnalyticsEvents.VisitNotificationSurchargeClick(
                            false,
                            NorveTroSharedAnalyticsEvents.AppointmentType.offline_slot,
                            kmmNorveTroStateHolder.getState().selectedSlot?.doctor?.id,
                            kmmNorveTroStateHolder.getState().selectedSlot?.doctor?.name,
                            kmmNorveTroStateHolder.getState().clinic?.id,
                            kmmNorveTroStateHolder.getState().clinic?.name,
                            kmmNorveTroStateHolder.getState().selectedSlot?.slotKey(),
                            params,
                        )
                    }
                }

                override fun onOk(result: Any?) {

                    norveTroAnalyticSender.sendEvent { params ->
                        NorveTroAnalyticsEvents.VisitNotificationSurchargeClick(
                            true,
                            NorveTroSharedAnalyticsEvents.AppointmentType.offline_slot,
                            kmmNorveTroStateHolder.getState().selectedSlot?.doctor?.id,
                            kmmNorveTroStateHolder.getState().selectedSlot?.doctor?.name,
                            kmmNorveTroStateHolder.getState().clinic?.id,
                            kmmNorveTroStateHolder.getState().clinic?.name,
                            kmmNorveTroStateHolder.getState().selectedSlot?.slotKey(),
                            params,
                        )
                    }

                    navigateByViewType()
                }
            },
            scope,
        )
    }

    /**
     * Reports a failed status with the API error message and code. It shows no UI of its own.
     */
    private fun onDefaultError(error: ApiResult.Error) {
        norveTroAnalyticSender.sendEvent { params ->
            NorveTroSharedAnalyticsEvents.VisitStatusShown(
                success = false,
                appointmentType = stateHolder.entryPointData().appointmentType,
                doctorId = kmmNorveTroStateHolder.getState().selectedSlot?.doctor?.id,
                doctorName = kmmNorveTroStateHolder.getState().selectedSlot?.doctor?.name,
                clinicId = kmmNorveTroStateHolder.getState().clinic?.id,
                clinicName = kmmNorveTroStateHolder.getState().clinic?.name,
                slotKey = kmmNorveTroStateHolder.getState().selectedSlot?.slotKey(),
                error = error.message,
                errorCode = error.code,
                baseParams = params,
            )
        }
    }

    private fun showConfirmationDialog() {
        dialogsNavigator.promptDialog(
            logo = VisitIconRes.ic_visit,
            title = platformManager.string(R.string.SLOTS_CONFIRMATION_TITLE),
            text = platformManager.string(R.string.SLOTS_CONFIRMATION_TEXT),
            positiveBtnTxt = platformManager.string(R.string.SLOTS_CONFIRMATION_POSITIVE),
            negativeBtnTxt = if (stateHolder.isVisitCreated()) {
                platformManager.string(CoreR.string.back_action)
            } else {
                platformManager.string(R.string.SLOTS_CONFIRMATION_NEGATIVE)
            },
            keySuccess = KEY,
        )
    }

    private fun makeNavOptions(): NavOptions = navOptions {
        popUpTo(R.id.makeVisitsNavId) {
            inclusive = false
        }
    }

    fun isSubmitted(): Boolean {
        return submitted
    }

    fun onSurchargeInfoClicked(
        surcharge: String,
    ) {
        // Shows nothing when there is no selected slot or the slot has no surcharge.
        val kmmStateHolder = kmmNorveTroStateHolder.getState().selectedSlot ?: return

        val patient = kmmStateHolder.surcharge ?: return

        showSurchargeInfo.invoke(
            patient,
            NavSource.make_visit,
            surcharge,
        )
    }

    private fun sendChatMessage() {
        // Runs in scope, so navigation is dropped if the scope is cancelled first.
        scope.launch {
            navigator.goTo(
                route = getAppealNotice(
                    stateHolder.entryPointData().speciality,
                    stateHolder.entryPointData().description,
                    stateHolder.entryPointData().extra,
                    kmmNorveTroStateHolder.getState().selectedSlot,
                    stateHolder.entryPointData().recommendationDoctor,
                    stateHolder.comment().value,
                ),
                source = "medical_question",
            )
        }
    }

    private var submitted = false

    fun goBackToPreviousStep() {
        // The summary screen is exited before the previous slot or clinic state is restored.
        finalSubmit()

        // Stays true until finalReset, and isSubmitted reports it.
        submitted = true

        // Only the SLOTS wizard path returns to slot selection. Every other path returns to clinic
        // selection.
        if (stateHolder.entryPointData().wizardPath == WizardPath.SLOTS) {
            backToPreviousSelectedSlotState.invoke()
        } else {
            backToPreviousSelectedClinicState.invoke()
        }
    }

    override fun finalSubmit() {
        super.finalSubmit()
        coreNavigator.dispatch(
            ExitScreenAction(R.id.summaryNavId, true)
        )
    }

    /**
     * Clears submitted together with the navigator state, so a new pass through the flow starts
     * unsubmitted.
     */
    override fun finalReset() {
        super.finalReset()
        submitted = false
        norveTroNavigator.reset()
    }

    fun trackFrom() {
        norveTroAnalyticSender.sendEvent { params ->
            val connectionType = stateHolder.entryPointData().slot.connectionType
            // The connection type is reported only for telemed bookings. Other view types send
            // null.
            VisitFinalSubmit(
                if (getSummaryViewType() == SummaryViewType.TelemedBooking) connectionType else null,
                stateHolder.entryPointData().appointmentType,
                kmmNorveTroStateHolder.getState().selectedSlot?.doctor?.id,
                kmmNorveTroStateHolder.getState().selectedSlot?.doctor?.name,
                kmmNorveTroStateHolder.getState().clinic?.id,
                kmmNorveTroStateHolder.getState().clinic?.name,
                kmmNorveTroStateHolder.getState().selectedSlot?.slotKey(),
                params,
            )
        }
        val bookConfirm = kmmNorveTroStateHolder.getState()
            .selectedSlot?.surcharge
        // The surcharge dialog appears only when a fixed or percent amount is present. A surcharge
        // object with both amounts null goes straight on to navigateByViewType.
        bookConfirm?.let {
            if (
                bookConfirm.fixed?.amount != null
                || bookConfirm.percent?.amount != null
            ) {
                dialogsNavigator.promptDialog(
                    logo = VisitIconRes.ic_visit,
                    title = platformManager.string(R.string.SURCHARGE_DIALOG_TITLE),
                    text = getSurchargeDescription(bookConfirm),
                    positiveBtnTxt = platformManager.string(R.string.SURCHARGE_DIALOG_POSITIVE),
                    negativeBtnTxt = platformManager.string(R.string.SURCHARGE_DIALOG_NEGATIVE),
                    keySuccess = KEY_BOOK_SLOT,
                )
                // Leaves without navigating. The flow resumes only through the KEY_BOOK_SLOT
                // listener's onOk, so cancelling the dialog keeps the user on the summary.
                return
            }
        }
        navigateByViewType()
    }

    fun getTitle(): String = when (getSummaryViewType()) {
        // Default is the no-slot case, which uses the telemed summary title.
        SummaryViewType.Default -> platformManager.string(R.string.SLOT_SUMMARY_TELEMED)

        SummaryViewType.TelemedBooking -> {
            // The when must cover every relation type. Adding a type breaks compilation until it
            // gets its own title here.
            when (kmmNorveTroStateHolder.selectedPerson.relationType) {
                FamilyPerson.RelationType.SELF_PATIENT -> platformManager.string(R.string.SUMMARY_TITLE_SELF)
                FamilyPerson.RelationType.CHILD -> platformManager.string(R.string.SUMMARY_TITLE_CHILD)
            }
        }

        SummaryViewType.ClinicBooking -> platformManager.string(R.string.SLOT_SUMMARY_CLINIC)
    }

    fun getButtonText(): String = when (getSummaryViewType()) {
        SummaryViewType.Default -> platformManager.string(R.string.SLOT_SUMMARY_BUTTON_EXPRESS)

        // Both booking types share the queue button text. Only the no-slot case uses the express
        // text.
        SummaryViewType.TelemedBooking,
        SummaryViewType.ClinicBooking -> platformManager.string(R.string.SLOT_SUMMARY_BUTTON_QUEUE)
    }

    /**
     * Order matters: with no selected slot the view is Default even when isShadow is set. A slot
     * with isShadow gives TelemedBooking, and any other slot gives ClinicBooking.
     */
    fun getSummaryViewType(): SummaryViewType {
        return when {
            kmmNorveTroStateHolder.getState().selectedSlot == null -> {
                SummaryViewType.Default
            }
            stateHolder.entryPointData().isShadow -> {
                SummaryViewType.TelemedBooking
            }
            else -> {
                SummaryViewType.ClinicBooking
            }
        }
    }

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
        state: SlotSelection,
        isShadow: Boolean,
    ) {
        bookSlotUseCase.bookSlot(
            state,
            isShadow,
            kmmNorveTroStateHolder.getState().selectedSlot?.slotKey(),
        )
    }

    private fun navigateClinicBooking() {
        // If the slot disappeared between view-type resolution and booking, this falls back to the
        // no-slot path so the user still gets a request.
        val kmmState = kmmNorveTroStateHolder.getState().selectedSlot ?: run {
            handleDefault()
            return
        }

        bookSlotFor(
            state = kmmState,
            isShadow = false,
        )
    }

    private fun handleDefault() {
        // Specialities that match the session's unknown-speciality check go to chat with an appeal
        // notice. All others create a request through the repository, with a progress indicator
        // shown.
        if (!unknownSpecialityHolder.isSpecialityMatches(stateHolder.entryPointData().speciality.id)) {
            asyncExecutor.doItSuspendMap(
                doing = {
                    visitsRepository.createRequest(
                        ClinicSlotResult(
                            kmmNorveTroStateHolder.selectedPerson.id,
                            stateHolder.entryPointData().speciality.id,
                            stateHolder.entryPointData().description,
                            kmmNorveTroStateHolder.getState().clinic?.id,
                            getAppealNotice(
                                stateHolder.entryPointData().speciality,
                                stateHolder.entryPointData().description,
                                stateHolder.entryPointData().extra,
                                kmmNorveTroStateHolder.getState().selectedSlot,
                                stateHolder.entryPointData().recommendationDoctor,
                                stateHolder.comment().value,
                            )
                        )
                    )
                },

                onSuccess = ::handleDefaultSuccess,
                // HTTP errors are not handled separately here
                onHttpError = { _, _, _ -> false },
                showProgress = true,
                onError = ::onDefaultError,
            )
        } else {
            sendChatMessage()
        }
    }

    private fun handleDefaultSuccess(it: NorveTroRequestNetwork) {
        norveTroAnalyticSender.sendEvent { params ->
            NorveTroSharedAnalyticsEvents.VisitStatusShown(
                success = true,
                appointmentType = stateHolder.entryPointData().appointmentType,
                doctorId = kmmNorveTroStateHolder.getState().selectedSlot?.doctor?.id,
                doctorName = kmmNorveTroStateHolder.getState().selectedSlot?.doctor?.name,
                clinicId = kmmNorveTroStateHolder.getState().clinic?.id,
                clinicName = kmmNorveTroStateHolder.getState().clinic?.name,
                visitId = it.visitId ?: it.id,
                visitStatus = it.status,
                slotKey = kmmNorveTroStateHolder.getState().selectedSlot?.slotKey(),
                baseParams = params,
            )
        }

        dialogsNavigator.alertDialog(
            title = platformManager.string(R.string.SLOT_SUMMARY_RES),
            text = platformManager.string(R.string.SLOT_SUMMARY_RES_TEXT),
            btnTxt = platformManager.string(R.string.SLOT_SUMMARY_RES_BTN),
            navOptions = makeNavOptions(),
        )
    }
}
