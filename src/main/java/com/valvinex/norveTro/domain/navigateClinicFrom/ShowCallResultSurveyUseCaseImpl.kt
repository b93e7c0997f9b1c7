/*
 * Runs a post-call survey as one step of a clinic-selection check. openClinic stores the clinic,
 * phone number and analytics params, and check() then suspends on a deferred result. When
 * setLoading emits a flag, the one-time collector logs SurveyShown, registers a choice handler
 * under HANDLER_KEY, shows loading for that key and opens the phone number externally. The user's
 * answer completes the deferred: "Да" hands over to the phone-booking listener's own check, and
 * any other answer yields Break and exits to the clinics destination. openClinic must run before
 * the flag is collected.
 */
package com.valvinex.norveTro.domain.navigateClinicFrom

import app.analytics.visit.AppointmentDialogBaseParams
import app.analytics.visit.SurveyShown
import app.analytics.visit.SurveySubmit
import clinics.Clinic
import navigation.ClinicsNavigation
import com.valvinex.analytics.AnalyticsService
import com.valvinex.analytics.KmmBaseParams
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.arch.managers.actions.ExitScreenActionTo
import com.valvinex.arch.managers.navigator.Choice
import com.valvinex.arch.managers.navigator.ChoiceHandler
import com.valvinex.arch.managers.navigator.DialogManager
import com.valvinex.arch.managers.navigator.MapNavigator
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.arch.managers.navigator.TitleHolder
import com.valvinex.base.domain.StringResources
import com.valvinex.base.extensions.collectOneTimeEvent
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import norvetro.navigation.VisitStringRes

class ShowCallResultSurveyUseCaseImpl(
    private val scope: CoroutineScope,
    private val analytics: AnalyticsService,
    private val coreNavigator: NavigationEventSource,
    private val dialogsNavigator: DialogManager,
    private val externalNavigator: MapNavigator,
    private val stringsProvider: StringResources,
    private val onUserMadeAppointmentByPhone: NavigateClinicFromAnalyticsListener,
) : NavigateClinicFromController {

    /**
     * Replay of one with DROP_OLDEST means tryEmit always succeeds and only the latest flag is
     * kept, so a value emitted before check() collects is still delivered.
     */
    private val resultFlow = MutableSharedFlow<Boolean>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Replaced on every check() call; the dialog handler reads this field when the answer arrives,
     * so it completes the deferred of the most recent check().
     */
    private lateinit var deferredResult: CompletableDeferred<SelectClinicChecker.CheckResult>
    /**
     * Set only by openClinic; reading it in the collector before openClinic has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callResultSurveyData: CallResultSurveyData

    override suspend fun check(): SelectClinicChecker.CheckResult {
        deferredResult = CompletableDeferred()

        resultFlow.collectOneTimeEvent(scope) { openAsUrl ->
            with(callResultSurveyData) {
                // A null guarantee-letter flag counts as false, which selects the
                // choices-without-letter string and is what both analytics events report.
                val isGuarantLetterRequired = clinic.isGuarantLetterRequired ?: false
                logEvent(SurveyShown, isGuarantLetterRequired, analyticParams)
                // The handler is registered before showLoading is called, and both use
                // HANDLER_KEY.
                registerCallSurveyDialogHandler(clinic, isGuarantLetterRequired, analyticParams)
                dialogsNavigator.showLoading(HANDLER_KEY)

                // The same phoneNumber string goes to openUrl when the flag is true and to openWeb
                // when it is false.
                if (openAsUrl) {
                    externalNavigator.openUrl(phoneNumber)
                } else {
                    externalNavigator.openWeb(phoneNumber)
                }
            }
        }

        return deferredResult.await()
    }

    /**
     * The value emitted here is what check() reads as openAsUrl.
     */
    override fun setLoading(loading: Boolean) {
        resultFlow.tryEmit(loading)
    }

    /**
     * Only stores data, and a second call replaces the previous clinic; nothing is shown until
     * check() collects a flag.
     */
    override fun openClinic(clinic: Clinic, phoneNumber: String, analyticParams: KmmBaseParams?) {
        callResultSurveyData = CallResultSurveyData(
            clinic,
            phoneNumber,
            analyticParams,
        )
    }

    /**
     * Logging runs in its own coroutine on scope, so callers, resolveAction included, do not wait
     * for it.
     */
    private fun logEvent(event: KmmEventWithParams, isGuarantLetterRequired: Boolean, analyticParams: KmmBaseParams?) {
        scope.launch {
            analytics.logEventWithParams(event + AppointmentDialogBaseParams(isGuarantLetterRequired) + analyticParams)
        }
    }

    private fun registerCallSurveyDialogHandler(
        clinic: Clinic,
        isGuarantLetterRequired: Boolean,
        analyticParams: KmmBaseParams?,
    ) {
        // The choices come from one localized string split on commas, e.g. "A, B" gives the titles
        // "A" and " B"; the whitespace is not trimmed.
        val answers = stringsProvider.getString(
            if (isGuarantLetterRequired) VisitStringRes.choicesWithLetter else VisitStringRes.choicesWithoutLetter
        ).split(",")

        dialogsNavigator.toastHandler.register(
            HANDLER_KEY,
            object : ChoiceHandler {
                override val choices: List<TitleHolder> = answers.map {
                    Choice(it)
                }

                override val title: String? = null

                override val message: String? = null

                override val actionText: String = stringsProvider.getString(VisitStringRes.actionButtonText)

                // Returns Nothing in every branch; the survey outcome travels through
                // deferredResult rather than through the dialog action.
                override fun resolveAction(item: TitleHolder): ChoiceHandler.Action {
                    // "Да" means the user booked the visit by phone
                    val result = item.title.equals("Да", ignoreCase = true)

                    logEvent(
                        event = SurveySubmit(item.title),
                        isGuarantLetterRequired = isGuarantLetterRequired,
                        analyticParams = analyticParams,
                    )

                    if (result) {
                        // Because this branch launches a coroutine, resolveAction returns before
                        // tracking and the listener's check finish.
                        scope.launch {
                            onUserMadeAppointmentByPhone.trackClinic(
                                clinic,
                                analyticParams,
                            )

                            // Completes only after trackClinic and check() return, so this check()
                            // stays suspended until then.
                            deferredResult.complete(onUserMadeAppointmentByPhone.check())
                        }
                    } else {
                        // Complete first, so check() is resumed with Break before the exit
                        // navigation is issued.
                        deferredResult.complete(SelectClinicChecker.CheckResult.Break)
                        // Emits an exit action toward the clinics destination after check() has
                        // already been given Break.
                        coreNavigator.subscribe(
                            ExitScreenActionTo(ClinicsNavigation.clinicsDestination, false)
                        )
                    }

                    return ChoiceHandler.Action.Nothing
                }
            },
            scope
        )
    }

    /**
     * Snapshot taken by openClinic and read by check()'s collector each time a flag arrives.
     */
    private data class CallResultSurveyData(
        val clinic: Clinic,
        val phoneNumber: String,
        val analyticParams: KmmBaseParams?
    )

    companion object {
        /**
         * Qualified name plus a suffix with no separator, e.g.
         * "com.valvinex.norveTro.domain.navigateClinicFrom.ShowCallResultSurveyUseCaseImplcall_survey".
         */
        val HANDLER_KEY = "${ShowCallResultSurveyUseCaseImpl::class.qualifiedName ?: ShowCallResultSurveyUseCaseImpl::class.java.name}call_survey"
    }
}
