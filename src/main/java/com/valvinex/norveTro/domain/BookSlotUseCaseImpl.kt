/*
 * Books an appointment slot and reports the outcome through analytics, dialogs and navigation.
 * trackEvent reads the form data from norveTroStateHolder and the clinic, patient and slot from
 * kmmNorveTroStateHolder, builds a BookingSlotRequest and sends it through slotsRepository inside
 * doIt. It then branches on the Either result: success logs and opens the success screen, an
 * already-booked error shows a dialog, and a network error is logged and returned as an error. The
 * init block registers two handlers, keyed by the companion keys. A dialog handler calls the
 * callback stored by onResult, and a slots handler reads live state for the success screen.
 */
package com.valvinex.norveTro.domain

import app.analytics.visit.VisitBaseParams
import app.booking.slots.BookingSlotRequest
import app.booking.slots.BookingSlotResponseData
import app.booking.slots.Slot
import app.config.SlotsHandler
import app.config.SlotsManager
import app.file.metadata.FileMetadata
import arrow.core.Either
import clinics.Clinic
import com.valvinex.ApiResult
import com.valvinex.arch.BaseScopedUseCase
import com.valvinex.arch.FlowController
import com.valvinex.arch.managers.actions.ActionManager
import com.valvinex.arch.managers.navigator.DialogManager
import com.valvinex.arch.managers.navigator.FlowGate
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.base.domain.DefaultLabels
import com.valvinex.base.domain.StringResources
import com.valvinex.norveTro.analytics.AppointmentType
import com.valvinex.norveTro.analytics.VisitStatusShown
import com.valvinex.patients.domain.models.FamilyPerson
import com.valvinex.slots.CommunicationMethod
import com.valvinex.slots.domain.models.BookingSlotResponseCode
import com.valvinex.utils.extensions.isValidUuid
import kotlinx.coroutines.CoroutineScope
import norvetro.navigation.VisitIconRes
import norvetro.navigation.VisitStringRes
import navigation.NorveTroNavigator
import slots.BookingError as NetworkError
import slots.BookingLimitError as AlreadyBookedError
import slots.ResourceProvider

class BookSlotUseCaseImpl(
    scope: CoroutineScope,
    analytics: AnalyticsFlowTracker,
    actionsManager: ActionManager,
    coreNavigator: NavigationEventSource,
    private val asyncExecutor: FlowController,
    private val slotsRepository: ResourceProvider,
    private val norveTroNavigator: NorveTroNavigator,
    private val dialogsNavigator: DialogManager,
    private val platformManager: FileMetadata,
    private val getAppealNotice: NorveTroRequestSender,
    private val slotsManager: SlotsManager,
    private val norveTroStateHolder: NorveTroStateProvider,
    private val kmmNorveTroStateHolder: NorveTroStore,
    private val stringsProvider: StringResources
) : BaseScopedUseCase(
    scope,
    analytics,
    actionsManager,
    coreNavigator,
), NorveTroPresenter, FlowController by asyncExecutor {

    companion object {
        /**
         * The key joins the class simple name (or the Java name as a fallback) with a suffix and
         * no separator, e.g. "BookSlotUseCaseImpl" + "book_slot_success" gives
         * "BookSlotUseCaseImplbook_slot_success". The same value is used both to register the
         * handler and to navigate, so the two always match.
         */
        private val bookingSuccessKey =
            "${BookSlotUseCaseImpl::class.simpleName ?: BookSlotUseCaseImpl::class.java.name}book_slot_success"
        private val bookingErrorKey =
            "${BookSlotUseCaseImpl::class.simpleName ?: BookSlotUseCaseImpl::class.java.name}booking_error"
    }
    /**
     * Stays null until onResult is called; if it is still null, resetting the already-booked
     * dialog's gate does nothing.
     */
    private var onReselectNeeded: (() -> Unit)? = null

    init {
        // Runs during construction, so both handlers are registered before any booking can show
        // the dialog or open the success screen.
        registerNavigatorCallbacks()
    }

    /**
     * Each call overwrites the stored callback, so only the most recent one runs on reset.
     */
    override fun onResult(onReselectNeeded: () -> Unit) {
        this.onReselectNeeded = onReselectNeeded
    }

    /**
     * Sends the booking request itself, not only analytics. Summary, appointment type and clinic
     * are captured before doIt, so the request and all three outcome handlers share the same
     * values.
     */
    override fun trackEvent(slot: Slot, isTelemed: Boolean, surcharge: String?) {
        val summary = norveTroStateHolder.formData
        val appointmentType = summary.appointmentType
        val clinic = kmmNorveTroStateHolder.getState().clinic
        doIt(
            {
                val bookingUrl = slot.bookingUrl
                val patientUuid = kmmNorveTroStateHolder.patient.patientUuid

                // The request message is built from the form fields, the slot currently in the
                // store and the current value of doctorFlow.
                val message = getAppealNotice.sendRequest(
                    summary.specialty,
                    summary.intDateTime,
                    summary.intDateTimeHint,
                    kmmNorveTroStateHolder.getState().slot,
                    summary.address,
                    norveTroStateHolder.doctorFlow.value
                )

                // Telemed and clinic slots fill different fields: a telemed slot sends a null
                // clinic uuid and the communication method's apiName, and a clinic slot sends the
                // clinic uuid and a null method.
                when (val response =
                    slotsRepository.book(
                        bookingUrl,
                        BookingSlotRequest(
                            message,
                            slot.fullDoctor.fullName,
                            // the doctor is passed only for telemed slots with a valid uuid
                            slot.fullDoctor.uuid?.takeIf { isTelemed && it.isValidUuid() },
                            patientUuid,
                            slot.startAt,
                            if (isTelemed) null else clinic?.uuid,
                            summary.slotConfirmCommunicationMethod.takeIf { isTelemed }?.apiName,
                            summary.specialty.uuid
                        )
                    )
                ) {
                    is Either.Right -> {
                        // Analytics and navigation happen here before the success result is
                        // returned.
                        onBookingSuccess(
                            appointmentType, slot, clinic, surcharge, response.value
                        )
                        ApiResult.Success(Unit)
                    }

                    is Either.Left -> {
                        // Only the two error types below get analytics; any other Left value falls
                        // through to a bare ApiResult.Error.
                        when (val error = response.value) {
                            is AlreadyBookedError -> {
                                onAlreadyBooked(error, appointmentType, slot, clinic, surcharge)
                                // Returned as a success result even though nothing was booked; the
                                // user learns of it only from the dialog shown in onAlreadyBooked.
                                ApiResult.Success(Unit)
                            }

                            is NetworkError -> {
                                onNetworkError(appointmentType, slot, clinic, surcharge, error)
                                // A null error message becomes an empty string, and the error code
                                // is passed through unchanged.
                                ApiResult.Error(
                                    error.message.orEmpty(), code = error.code
                                )
                            }

                            else -> ApiResult.Error()
                        }
                    }
                }
            },
            {
            },
        )
    }

    /**
     * The dialog is tagged with bookingErrorKey, which links it to the FlowGate registered in
     * registerNavigatorCallbacks. That gate's reset invokes onReselectNeeded.
     */
    private fun onAlreadyBooked(
        error: AlreadyBookedError,
        type: AppointmentType?,
        slot: Slot,
        clinic: Clinic?,
        surcharge: String?,
    ) {
        dialogsNavigator.infoDialog(
            platformManager.getString(VisitStringRes.ALREADY_BOOKED_TITLE),
            platformManager.getString(VisitStringRes.ALREADY_BOOKED_MESSAGE),
            platformManager.getString(VisitStringRes.ALREADY_BOOKED_BUTTON),
            bookingErrorKey,
            VisitIconRes.INFO_ICON,
        )
        // Logs the same failure fields as onNetworkError, but only after the dialog has been
        // requested.
        logNorveTroEvent {
            VisitStatusShown(
                isSuccess = false,
                appointment_type = type,
                doctor_uuid = slot.fullDoctor.uuid,
                doctor_name = slot.fullDoctor.fullName,
                clinic_uuid = clinic?.uuid,
                clinic_name = clinic?.title,
                surcharge = surcharge,
                error_message = error.message,
                error_code = error.code,
                visitBaseParams = it,
            )
        }
    }

    /**
     * Logs the visit, appeal and telemed appeal uuids from the response before navigating.
     */
    private fun onBookingSuccess(
        type: AppointmentType?,
        slot: Slot,
        clinic: Clinic?,
        surcharge: String?,
        response: BookingSlotResponseData
    ) {
        logNorveTroEvent {
            VisitStatusShown(
                isSuccess = true,
                visit_uuid = response.visitUuid,
                appeal_uuid = response.appealUuid,
                telemed_appeal_uuid = response.telemedAppealUuid,
                appointment_type = type,
                doctor_uuid = slot.fullDoctor.uuid,
                doctor_name = slot.fullDoctor.fullName,
                clinic_uuid = clinic?.uuid,
                clinic_name = clinic?.title,
                surcharge = surcharge,
                visitBaseParams = it
            )
        }

        // The boolean is true only when the response code is REFERRAL_REQUIRED. The key tells the
        // success screen which SlotsHandler to read.
        norveTroNavigator.navigateToSlotsSuccess(
            bookingSuccessKey, response.code == BookingSlotResponseCode.REFERRAL_REQUIRED
        )
    }

    /**
     * Only logs; it shows no dialog and does no navigation, so the error reaches the caller only
     * through the ApiResult.Error built in trackEvent.
     */
    private fun onNetworkError(
        type: AppointmentType?,
        slot: Slot,
        clinic: Clinic?,
        surcharge: String?,
        error: NetworkError,
    ) {
        logNorveTroEvent {
            VisitStatusShown(
                isSuccess = false,
                appointment_type = type,
                doctor_uuid = slot.fullDoctor.uuid,
                doctor_name = slot.fullDoctor.fullName,
                clinic_uuid = clinic?.uuid,
                clinic_name = clinic?.title,
                surcharge = surcharge,
                error_message = error.message,
                error_code = error.code,
                visitBaseParams = it
            )
        }
    }

    private fun registerNavigatorCallbacks() {
        // This registration is bound to scope, unlike the slots handler below.
        dialogsNavigator.promptHandler.register(bookingErrorKey, object : FlowGate {
            override fun reset() {
                onReselectNeeded?.invoke()
            }
        }, scope)
        registerSlotCallbacks()
    }

    /**
     * Not bound to the wizard's scope: the success screen opens as the wizard's graph is left,
     * which ends that scope. The next wizard's registration replaces this handler.
     */
    private fun registerSlotCallbacks() {
        // Each property is a getter, so its value is read from the state holders every time the
        // success screen asks for it, not when it is registered.
        slotsManager.handlers.register(
            bookingSuccessKey,
            object : SlotsHandler {
                // The status string depends only on isTelemedSlot: "online_status_success" for
                // telemed slots, "clinic_slot_status_success" otherwise.
                override val status get() =
                    if (norveTroStateHolder.formData.isTelemedSlot) "online_status_success" else "clinic_slot_status_success"

                override val isOnline get() = norveTroStateHolder.formData.isTelemedSlot

                // Null for clinic slots. For telemed slots, the video call hint takes
                // DefaultLabels.label as an argument and the phone call hint takes none.
                override val onlineDetails: String? get() {
                    return if (norveTroStateHolder.formData.isTelemedSlot) {
                        when (norveTroStateHolder.formData.slotConfirmCommunicationMethod) {
                            CommunicationMethod.VIDEO_CALL -> stringsProvider.getString(
                                VisitStringRes.VIDEO_CALL_HINT,
                                DefaultLabels.label
                            )

                            CommunicationMethod.PHONE_CALL -> stringsProvider.getString(VisitStringRes.PHONE_CALL_HINT)
                        }
                    } else null
                }

                // A telemed slot shows the online visit place string; a clinic slot shows the
                // address from the form data.
                override val location: String? get() {
                    val formData = norveTroStateHolder.formData
                    return if (formData.isTelemedSlot) platformManager.getString(
                        VisitStringRes.ONLINE_VISIT_PLACE, DefaultLabels.label
                    )
                    else formData.address
                }

                // Null when the store holds no clinic.
                override val placeDetails: String? get() =
                    kmmNorveTroStateHolder.getState().clinic?.realAddress

                override val slot: Slot? get() {
                    return kmmNorveTroStateHolder.getState().slot
                }

                // Picks the patient label string from the patient's relation type in the store.
                override val title: String get() =
                    platformManager.getString(
                        when (
                            kmmNorveTroStateHolder.patient.relationType
                        ) {
                            FamilyPerson.RelationType.SELF_PATIENT -> VisitStringRes.SELF_PATIENT_NAME
                            FamilyPerson.RelationType.CHILD -> VisitStringRes.CHILD_PATIENT_NAME
                        }
                    )


                override val placeName: String? get() =
                    kmmNorveTroStateHolder.getState().clinic?.title

            }, null
        )
    }

    /**
     * Every event built here gets its VisitBaseParams from getFormState, read when logEventAsync
     * runs the block. A transform may return null instead of an event.
     */
    private fun logNorveTroEvent(eventTransform: suspend (VisitBaseParams) -> KmmEventWithParams?) {
        logEventAsync {
            eventTransform(norveTroStateHolder.getFormState())
        }
    }
}
