package com.valvinex.norveTro.domain

import app.analytics.visit.VisitBaseParams
import app.booking.slots.BookingSlotRequest
import app.booking.slots.BookingSlotResponseData
import app.booking.slots.Slot
import app.config.ConfigReader
import app.config.SlotInfoProvider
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
import com.valvinex.base.domain.DefaultLabels
import com.valvinex.base.domain.StringResources
import com.valvinex.norveTro.analytics.NorveTroSharedAnalyticsEvents
import com.valvinex.norveTro.analytics.NorveTroSharedAnalyticsEvents.AppointmentType
import com.valvinex.patients.domain.models.FamilyPerson
import com.valvinex.slots.CommunicationMethod
import com.valvinex.slots.domain.models.BookingSlotResponseCode
import com.valvinex.utils.extensions.isValidUuid
import kotlinx.coroutines.CoroutineScope
import norvetro.navigation.VisitIconRes
import norvetro.navigation.VisitStringRes
import slotbooking.AlreadyBookedError
import slotbooking.NetworkError
import slotbooking.ResourceProvider
import visitnavigator.NorveTroNavigator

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
    private val slotsManager: ConfigReader,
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
         * The class-name prefix keeps this key apart from keys registered by other screens. This
         * key is passed to openBookingSuccess and registered for slot callbacks, so the success
         * screen and registerSlotCallbacks must keep using the same value.
         */
        private val bookingSuccessKey =
            "${BookSlotUseCaseImpl::class.simpleName ?: BookSlotUseCaseImpl::class.java.name}book_slot_success"
        /**
         * This same key is passed to infoDialog in onAlreadyBooked and registered with
         * promptHandler, which routes that dialog's reset back to this class.
         */
        private val bookingErrorKey =
            "${BookSlotUseCaseImpl::class.simpleName ?: BookSlotUseCaseImpl::class.java.name}booking_error"
    }
    /**
     * This stays null until onResult is called, and resetting the already-booked dialog does
     * nothing while it is null.
     */
    private var onReselectNeeded: (() -> Unit)? = null

    /**
     * Callbacks are registered at construction, so they already exist when a booking opens the
     * dialog or the success screen.
     */
    init {
        registerNavigatorCallbacks()
    }

    override fun onResult(onReselectNeeded: () -> Unit) {
        this.onReselectNeeded = onReselectNeeded
    }

    override fun invoke(slot: Slot, isTelemed: Boolean, surcharge: String?) {
        // Form data and clinic are read once before the async block. The patient and the holder's
        // slot are read inside the block when it runs.
        val summary = norveTroStateHolder.getFormData()
        val appointmentType = summary.appointmentType
        val clinic = kmmNorveTroStateHolder.state.clinic
        doIt(
            {
                val bookingUrl = slot.bookingUrl
                val patientUuid = kmmNorveTroStateHolder.getPatient().patientUuid

                val message = getAppealNotice.sendRequest(
                    specialty = summary.specialty,
                    dateTimeInt = summary.intDateTime,
                    timeInt = summary.intDateTimeHint,
                    slot = kmmNorveTroStateHolder.state.slot,
                    address = summary.address,
                    doctorName = norveTroStateHolder.getDoctorFlow().value
                )

                // The request differs by visit type. A telemed booking sends the doctor uuid only
                // if it is a valid uuid, sends no clinic uuid, and adds the communication method.
                // A clinic booking sends the clinic uuid and no communication method.
                when (val response =
                    slotsRepository.bookSlot(
                        bookingUrl,
                        BookingSlotRequest(
                            message,
                            slot.fullDoctor.name,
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
                        onBookingSuccess(
                            appointmentType, slot, clinic, surcharge, response.value
                        )
                        ApiResult.Success(Unit)
                    }

                    is Either.Left -> {
                        // Only AlreadyBookedError and NetworkError are logged. Any other error
                        // returns a bare ApiResult.Error with no dialog and no event.
                        when (val error = response.value) {
                            is AlreadyBookedError -> {
                                onAlreadyBooked(error, appointmentType, slot, clinic, surcharge)
                                // This path is reported as Success because the dialog above is how
                                // the user sees it. Its reset triggers onReselectNeeded.
                                ApiResult.Success(Unit)
                            }

                            is NetworkError -> {
                                onNetworkError(appointmentType, slot, clinic, surcharge, error)
                                ApiResult.Error(
                                    exception = error.exception
                                )
                            }

                            else -> ApiResult.Error()
                        }
                    }
                }
            },
            {
            },
            isCancellable = true
        )
    }

    private fun onAlreadyBooked(
        error: AlreadyBookedError,
        type: AppointmentType,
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
        logNorveTroEvent {
            NorveTroSharedAnalyticsEvents.VisitStatusShown(
                isSuccess = false,
                appointmentType = type,
                doctorUuid = slot.fullDoctor.uuid,
                doctorName = slot.fullDoctor.name,
                clinicUuid = clinic?.uuid,
                clinicName = clinic?.title,
                surcharge = surcharge,
                errorMessage = error.message,
                errorCode = error.code,
                visitBaseParams = it,
            )
        }
    }

    private fun onBookingSuccess(
        type: AppointmentType,
        slot: Slot,
        clinic: Clinic?,
        surcharge: String?,
        response: BookingSlotResponseData
    ) {
        logNorveTroEvent {
            NorveTroSharedAnalyticsEvents.VisitStatusShown(
                isSuccess = true,
                visitUuid = response.visitUuid,
                appealUuid = response.appealUuid,
                telemedAppealUuid = response.telemedAppealUuid,
                appointmentType = type,
                doctorUuid = slot.fullDoctor.uuid,
                doctorName = slot.fullDoctor.name,
                clinicUuid = clinic?.uuid,
                clinicName = clinic?.title,
                surcharge = surcharge,
                visitBaseParams = it
            )
        }

        // The flag is true only when the response code is REFERRAL_REQUIRED.
        norveTroNavigator.openBookingSuccess(
            bookingSuccessKey, response.code == BookingSlotResponseCode.REFERRAL_REQUIRED
        )
    }

    private fun onNetworkError(
        type: AppointmentType,
        slot: Slot,
        clinic: Clinic?,
        surcharge: String?,
        error: NetworkError,
    ) {
        logNorveTroEvent {
            NorveTroSharedAnalyticsEvents.VisitStatusShown(
                isSuccess = false,
                appointmentType = type,
                doctorUuid = slot.fullDoctor.uuid,
                doctorName = slot.fullDoctor.name,
                clinicUuid = clinic?.uuid,
                clinicName = clinic?.title,
                surcharge = surcharge,
                errorMessage = error.message,
                errorCode = error.code,
                visitBaseParams = it
            )
        }
    }

    private fun registerNavigatorCallbacks() {
        dialogsNavigator.promptHandler.register(bookingErrorKey, object : FlowGate {
            override fun reset() {
                onReselectNeeded?.invoke()
            }
        }, scope)
        registerSlotCallbacks()
    }

    private fun registerSlotCallbacks() {
        slotsManager.slotCallbacks.register(
            bookingSuccessKey,
            object : SlotInfoProvider {
                // Each callback reads the form data when it is called, so the values reflect the
                // current state, not the state at booking time.
                override fun statusKey() =
                    if (norveTroStateHolder.getFormData().isTelemedSlot) "online_status_success" else "clinic_slot_status_success"

                override fun isTelemed() = norveTroStateHolder.getFormData().isTelemedSlot

                override fun hint(): String? {
                    return if (norveTroStateHolder.getFormData().isTelemedSlot) {
                        // This when has no else, so adding a CommunicationMethod value breaks
                        // compilation until a hint is added here. Clinic slots never get a hint.
                        when (norveTroStateHolder.getFormData().slotConfirmCommunicationMethod) {
                            CommunicationMethod.VIDEO_CALL -> stringsProvider.getString(
                                VisitStringRes.VIDEO_CALL_HINT,
                                DefaultLabels.getLabel()
                            )

                            CommunicationMethod.PHONE_CALL -> stringsProvider.getString(VisitStringRes.PHONE_CALL_HINT)
                        }
                    } else null
                }

                override fun place(): String? {
                    val formData = norveTroStateHolder.getFormData()
                    // Telemed visits show a fixed online label instead of an address, and clinic
                    // visits show the form address, which may be null.
                    return if (formData.isTelemedSlot) platformManager.getString(
                        VisitStringRes.ONLINE_VISIT_PLACE, DefaultLabels.getLabel()
                    )
                    else formData.address
                }

                override fun clinicAddress(): String? =
                    kmmNorveTroStateHolder.state.clinic?.realAddress

                override fun slot(): Slot {
                    return kmmNorveTroStateHolder.state.slot
                }

                override fun patientLabel(): String =
                    platformManager.getString(
                        when (
                            kmmNorveTroStateHolder.getPatient().relationType
                        ) {
                            FamilyPerson.RelationType.SELF_PATIENT -> VisitStringRes.SELF_PATIENT_NAME
                            FamilyPerson.RelationType.CHILD -> VisitStringRes.CHILD_PATIENT_NAME
                        }
                    )


                override fun clinicTitle(): String? =
                    kmmNorveTroStateHolder.state.clinic?.title

            }, scope
        )
    }

    /**
     * The form state is read inside the async block, so the event holds the state at the moment of
     * logging.
     */
    private fun logNorveTroEvent(eventTransform: suspend (VisitBaseParams) -> Any?) {
        logEventAsync {
            eventTransform(norveTroStateHolder.getFormState())
        }
    }
}
