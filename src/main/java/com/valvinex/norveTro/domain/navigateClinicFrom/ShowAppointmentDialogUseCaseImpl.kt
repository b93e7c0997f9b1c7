/*
 * Decides whether to show a phone-or-chat appointment dialog for a selected clinic, shows it
 * through the navigator and suspends until the user picks an action. updateClinics must run first
 * because it stores the clinic/slot params and the permission flow that check reads. check returns
 * Skipped when the feature flag is off, a slot counts as present, or there is no phone method or
 * number; otherwise it builds the items and disclaimer and awaits the dialog. Picking phone yields
 * the controller's own check result, and picking chat yields Skipped, with shown and submit
 * analytics events launched on the shared scope.
 */
package com.valvinex.norveTro.domain.navigateClinicFrom

import clinics.AppointmentMethods
import clinics.Clinic
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.analytics.KmmBaseParams
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.base.domain.DefaultLabels
import com.valvinex.base.domain.StringResources
import com.valvinex.clinics.screens.clinic.details.items.AppointmentDialogData
import com.valvinex.featureFlags.domain.FeatureFlags
import com.valvinex.norveTro.analytics.`AppointmentDialogSharedAnalyticsEvents$State` as DialogState
import com.valvinex.norveTro.analytics.`AppointmentDialogSharedAnalyticsEvents$Type` as DialogType
import com.valvinex.norveTro.domain.NorveTroStateProvider
import com.valvinex.norveTro.domain.navigateClinicFrom.SelectClinicChecker.CheckResult
import com.valvinex.norveTro.domain.navigateClinicFrom.SelectClinicChecker.CheckResult.Skipped
import com.valvinex.specialty.domain.models.ProgramServiceFeature
import app.analytics.visit.AppointmentDialogBaseParams
import app.analytics.visit.DialogShown
import app.analytics.visit.DialogSubmit
import clinics.navigation.MapIconResources
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import navigation.NorveTroNavigator
import app.clinics.slots.ClinicSlotParams
import norvetro.navigation.VisitStringRes

internal class ShowAppointmentDialogUseCaseImpl(
    private val scope: CoroutineScope,
    private val analytics: AnalyticsFlowTracker,
    private val remoteConfig: FeatureFlags,
    private val norveTroNavigator: NorveTroNavigator,
    private val norveTroStateHolder: NorveTroStateProvider,
    private val showCallResultSurvey: NavigateClinicFromController,
    private val stringsProvider: StringResources,
) : NavigateClinicFromStateUpdater {
    companion object {
        /**
         * Handler id for the dialog: the class simple name, or the JVM name if that is null,
         * joined directly to the suffix with no separator.
         */
        private val dialogTag: String = "${ShowAppointmentDialogUseCaseImpl::class.simpleName 
            ?: ShowAppointmentDialogUseCaseImpl::class.java.name}appointment_dialog"
    }

    /**
     * Set only by updateClinics; calling check before any update throws
     * UninitializedPropertyAccessException, as lateinit does.
     */
    private lateinit var showAppointmentDialogData: ShowAppointmentDialogData

    /**
     * Returns null when appointmentMethods is null; otherwise returns phone then chat, each added
     * only when enabled, so the list can be empty. isGP selects the guarant-letter variants of the
     * strings.
     */
    private fun buildDialogItems(
        appointmentMethods: AppointmentMethods?,
        isGP: Boolean
    ): List<AppointmentDialogData>? {
        val phoneDialogTitle = stringsProvider.getString(
            if (isGP) VisitStringRes.phoneTitleGuarantLetter
            else VisitStringRes.phoneTitle
        )
        val phoneDialogText = if (isGP) stringsProvider.getString(
            VisitStringRes.phoneMessageGuarantLetter,
            DefaultLabels.label
        ) else null
        val chatDialogTitle = stringsProvider.getString(
            if (isGP) VisitStringRes.chatTitleGuarantLetter
            else VisitStringRes.chatTitle
        )
        // True whenever chat is enabled, whether or not phone is also enabled.
        val isOnlyChat = appointmentMethods?.viaChat?.isEnabled == true
        // Picks one of four messages by GP flag and chat flag; for example, isGP false with chat
        // enabled gives chatAvailableMessage.
        val chatDialogText = stringsProvider.getString(
            when {
                !isGP && !isOnlyChat -> VisitStringRes.chatMessage
                !isGP && isOnlyChat -> VisitStringRes.chatAvailableMessage
                isGP && !isOnlyChat -> VisitStringRes.chatMessageGuarantLetter
                else -> VisitStringRes.chatAvailableMessageGuarantLetter
            }
        )
        // Strings are resolved before this check, so they are fetched even when the result is
        // null.
        if (appointmentMethods == null) return null
        return buildList {
            // Items are added only when enabled, so isEnabled is always true in the returned
            // entries.
            if (appointmentMethods.byPhone.isEnabled) add(
                AppointmentDialogData(
                    title = phoneDialogTitle,
                    text = phoneDialogText,
                    icon = MapIconResources.PHONE,
                    action = AppointmentDialogData.Action.PHONE,
                    isEnabled = appointmentMethods.byPhone.isEnabled
                )
            )
            if (appointmentMethods.viaChat.isEnabled) add(
                AppointmentDialogData(
                    title = chatDialogTitle,
                    text = chatDialogText,
                    icon = MapIconResources.CHAT,
                    action = AppointmentDialogData.Action.CHAT,
                    isEnabled = appointmentMethods.viaChat.isEnabled
                )
            )
        }
    }

    private data class AppointmentDialogsSettings(
        val clinicAppointmentDialogDisclaimer: String?,
        val appointmentDialogItems: List<AppointmentDialogData>?,
        val appointmentDialogAnalyticsState: DialogState,
    )

    /**
     * Combines the dialog items with a disclaimer that exists only for guarant-letter clinics, and
     * passes the analytics state through unchanged.
     */
    private fun buildSettings(
        isGP: Boolean,
        appointmentMethods: AppointmentMethods?,
        analyticsState: DialogState
    ): AppointmentDialogsSettings {
        val dialogItems = buildDialogItems(
            isGP = isGP,
            appointmentMethods = appointmentMethods
        )
        val clinicDialogDisclaimer = if (isGP) stringsProvider.getString(
            VisitStringRes.disclaimerGuarantLetter
        ) else null
        return AppointmentDialogsSettings(
            clinicAppointmentDialogDisclaimer = clinicDialogDisclaimer,
            appointmentDialogItems = dialogItems,
            appointmentDialogAnalyticsState = analyticsState
        )
    }

    /**
     * Snapshot stored by updateClinics and read by check.
     */
    private data class ShowAppointmentDialogData(
        val clinicsFrom: ClinicSlotParams,
        val shouldCheckCallPhonePermission: MutableSharedFlow<Unit>,
    )


    /**
     * Merges the event, the GP base params and the receiver params into one event and logs it in a
     * launched coroutine, so callers do not wait for logging.
     */
    private fun KmmBaseParams.logEvent(
        event: KmmEventWithParams,
        isGP: Boolean
    ) {
        scope.launch {
            analytics.logEventWithParams(
                event + AppointmentDialogBaseParams(isGP) + this@logEvent,
            )
        }
    }

    /**
     * Logs the shown event, opens the dialog, then suspends on a deferred that only onDialogAction
     * completes.
     */
    private suspend fun showAppointmentDialog(
        clinic: Clinic?,
        disclaimer: String?,
        items: List<AppointmentDialogData>?,
        shouldCheckCallPhonePermission: MutableSharedFlow<Unit>,
        state: DialogState,
        params: KmmBaseParams,
        isGP: Boolean,
        phoneNumber: String,
    ): CheckResult {
        with(params) {
            logEvent(
                event = DialogShown(state = state),
                isGP = isGP
            )
        }
        val result = CompletableDeferred<CheckResult>()
        // The navigator receives an empty list when items is null.
        norveTroNavigator.showAppointmentDialog(
            scope = scope,
            handlerId = dialogTag,
            subtitle = disclaimer,
            appointmentDialogItems = items.orEmpty(),
            onAction = { action ->
                params.onDialogAction(
                    state = state,
                    isGP = isGP,
                    shouldCheckCallPhonePermission = shouldCheckCallPhonePermission,
                    result = result,
                    clinic = clinic,
                    phoneNumber = phoneNumber,
                    action = action as AppointmentDialogData.Action
                )
            }
        )
        return result.await()
    }

    /**
     * Logs the submit event with the chosen type, then completes the deferred that
     * showAppointmentDialog is awaiting.
     */
    private fun KmmBaseParams.onDialogAction(
        state: DialogState,
        isGP: Boolean,
        shouldCheckCallPhonePermission: MutableSharedFlow<Unit>,
        result: CompletableDeferred<CheckResult>,
        clinic: Clinic?,
        phoneNumber: String,
        action: AppointmentDialogData.Action,
    ) {
        logEvent(
            event = DialogSubmit(
                state = state,
                type = action.toAnalyticsType()
            ),
            isGP = isGP
        )
        when (action) {
            AppointmentDialogData.Action.PHONE -> {
                // tryEmit does not suspend, so whether the permission signal is delivered depends
                // on the flow's buffer and subscribers.
                shouldCheckCallPhonePermission.tryEmit(Unit)
                // openClinic runs before check, so the dialog result is whatever the controller
                // reports after opening the clinic.
                scope.launch {
                    showCallResultSurvey.openClinic(clinic, phoneNumber, this@onDialogAction)
                    result.complete(showCallResultSurvey.check())
                }
            }

            AppointmentDialogData.Action.CHAT -> {
                // Chat completes at once with Skipped, so the caller continues without the
                // controller.
                result.complete(Skipped)
            }

        }
    }

    /**
     * Maps each dialog action to its analytics type one to one.
     */
    private fun AppointmentDialogData.Action.toAnalyticsType(): DialogType = when (this) {
        AppointmentDialogData.Action.PHONE -> DialogType.phone
        AppointmentDialogData.Action.CHAT -> DialogType.chat
    }

    override suspend fun check(): CheckResult =
        with(showAppointmentDialogData) {
            val serviceData = norveTroStateHolder.formData.specialty
            val clinic = clinicsFrom.clinic
            // A null clinic counts as not GP.
            val isGP = clinic?.isGuarantLetterRequired == true
            val isProgram = serviceData.feature == ProgramServiceFeature.COMMON
            // Guarant-letter clinics show the dialog only for the common program
            val hasSlot = clinicsFrom.slot != null || (isGP && !isProgram)
            // Methods are kept only when phone is enabled, so a chat-only clinic gets null and is
            // skipped below.
            val appointmentMethods = clinic?.appointmentMethods?.takeIf { it.byPhone.isEnabled }
            val phoneNumber = appointmentMethods?.byPhone?.phoneNumber
            // Any one of these conditions ends the flow without a dialog or analytics event.
            if (!remoteConfig.isCallClinicEnabled ||
                hasSlot || appointmentMethods == null ||
                phoneNumber == null
            ) return Skipped
            // The analytics state records whether chat is offered alongside phone, which is always
            // present at this point.
            val state = if (appointmentMethods.viaChat.isEnabled)
                DialogState.phone_chat
            else DialogState.only_phone
            val dialogSettings = buildSettings(
                isGP = isGP,
                appointmentMethods = appointmentMethods,
                analyticsState = state
            )
            return showAppointmentDialog(
                clinic = clinic,
                disclaimer = dialogSettings.clinicAppointmentDialogDisclaimer,
                items = dialogSettings.appointmentDialogItems,
                shouldCheckCallPhonePermission = shouldCheckCallPhonePermission,
                state = dialogSettings.appointmentDialogAnalyticsState,
                params = clinicsFrom.analyticParams,
                isGP = isGP,
                phoneNumber = phoneNumber
            )
        }

    /**
     * Replaces the stored snapshot on every call, and must run before check.
     */
    override fun updateClinics(
        clinicsFrom: ClinicSlotParams,
        hasResources: Boolean,
        shouldCheckCallPhonePermission: MutableSharedFlow<Unit>,
    ) {
        showAppointmentDialogData = ShowAppointmentDialogData(
            clinicsFrom = clinicsFrom,
            shouldCheckCallPhonePermission = shouldCheckCallPhonePermission,
        )
    }
}
