/*
 * Blocks clinic selection when the chosen clinic has no slot and reports appointments as
 * unavailable: it asks the user through a prompt dialog and suspends until they answer.
 * onClinicOpened must run first, because it stores the clinic parameters that check reads and
 * registers the dialog callbacks under promptKey. check shows the prompt tagged with that key and
 * awaits deferredResult, which the registered callbacks complete with Break whatever the answer. A
 * clinic that passes the test yields Passed at once. Analytics events are launched in scope, so
 * logging does not hold up the result.
 */
package com.valvinex.norveTro.domain.navigateClinicFrom

import app.clinics.slots.ClinicSlotParams
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.analytics.KmmBaseParams
import com.valvinex.arch.managers.actions.ExitScreenActionTo
import com.valvinex.arch.managers.navigator.DialogManager
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.arch.managers.navigator.ValueSink
import com.valvinex.norveTro.analytics.`NorveTroAnalyticsEvents$VisitUnavailableClinicClickAnswer` as VisitUnavailableClinicClickAnswer
import com.valvinex.norveTro.analytics.AppointmentType
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import norvetro.navigation.NorveTroNavIds
import norvetro.navigation.VisitStringRes
import app.file.metadata.FileMetadata
import resources.Strings
import app.analytics.visit.VisitUnavailableClinicClick
import app.analytics.visit.VisitUnavailableClinicShown

class CheckClinicAvailableUseCaseImpl(
  private val scope: CoroutineScope,
  private val dialogsNavigator: DialogManager,
  private val coreNavigator: NavigationEventSource,
  private val platformManager: FileMetadata,
  private val analytics: AnalyticsFlowTracker
) : NavigateClinicFromDetailsListener {

  /**
   * Replaced with a fresh instance on each prompt in check; the callbacks read this field when
   * they fire, so they complete the current prompt's deferred.
   */
  private lateinit var deferredResult: CompletableDeferred<SelectClinicChecker.CheckResult>
  /**
   * Set by onClinicOpened; reading it in check before then throws, since the property is lateinit.
   */
  private lateinit var clinicsFrom: ClinicSlotParams

  private fun registerHandlers() {
    dialogsNavigator.errorHandler.register(promptKey, object :
      ValueSink {
      override fun onError(data: Any?) {
        scope.launch {
          analytics.logEventWithParams(
            VisitUnavailableClinicClick(
              VisitUnavailableClinicClickAnswer.cancel,
              AppointmentType.offline
            ).plus(data as? KmmBaseParams)
          )
        }
        // Cancelling the dialog resumes the suspended check with Break.
        deferredResult.complete(SelectClinicChecker.CheckResult.Break)
      }

      override fun onNext(data: Any?) {
        scope.launch {
          analytics.logEventWithParams(
            VisitUnavailableClinicClick(
              VisitUnavailableClinicClickAnswer.other,
              AppointmentType.offline
            ).plus(data as? KmmBaseParams)
          )
        }
        // The positive answer also exits to the clinic selection screen before resuming the check
        // with Break.
        dispatchContinueAction()
        deferredResult.complete(SelectClinicChecker.CheckResult.Break)
      }

      override fun onComplete(data: Any?) {
        scope.launch {
          analytics.logEventWithParams(
            VisitUnavailableClinicClick(
              VisitUnavailableClinicClickAnswer.skip,
              AppointmentType.offline
            ).plus(data as? KmmBaseParams)
          )
        }
        deferredResult.complete(SelectClinicChecker.CheckResult.Break)
      }
    },
      scope
    )
  }

  private fun dispatchContinueAction() {
    coreNavigator.subscribe(ExitScreenActionTo(NorveTroNavIds.selectClinicScreen, true))
  }

  override suspend fun check(): SelectClinicChecker.CheckResult {
    // A prompt needs a missing slot and an explicit false. With a null clinic the test is null ==
    // false, which is false, so slot = null and clinic = null gives Passed.
    return if (this.clinicsFrom.slot == null && this.clinicsFrom.clinic?.isAppointmentAvailable == false) {
      scope.launch {
        analytics.logEventWithParams(
          VisitUnavailableClinicShown(
            AppointmentType.offline
          ).plus(clinicsFrom.analyticParams)
        )
      }

      // Created before the dialog is shown, so a callback fired by this dialog finds a live
      // deferred.
      deferredResult = CompletableDeferred()

      dialogsNavigator.promptDialog(
        title = platformManager.getString(VisitStringRes.clinicUnavailableTitle),
        message = platformManager.getString(VisitStringRes.clinicUnavailableDescription),
        positiveLabel = platformManager.getString(VisitStringRes.clinicUnavailablePositive),
        negativeLabel = platformManager.getString(Strings.defaultNegativeButton),
        data = this.clinicsFrom.analyticParams,
        tag = promptKey
      )
      // Suspends until one of the three callbacks completes the deferred.
      deferredResult.await()
    } else {
      SelectClinicChecker.CheckResult.Passed
    }
  }

  override fun onClinicOpened(clinicsFrom: ClinicSlotParams) {
    this.clinicsFrom = clinicsFrom
    registerHandlers()
  }

  companion object {
    // Ties the prompt dialog to the handlers registered for it.
    private val promptKey =
      "${CheckClinicAvailableUseCaseImpl::class.simpleName ?: CheckClinicAvailableUseCaseImpl::class.java.name}.prompt"
  }

}
