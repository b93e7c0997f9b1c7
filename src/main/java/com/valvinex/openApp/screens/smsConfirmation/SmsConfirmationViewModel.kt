/*
 * Runs an SMS code confirmation screen: on creation it requests a code, stores the result in
 * codeState and starts a one-second countdown that gates the resend button. Request failures go
 * into sendErrorState. A rate limit restarts the countdown, and any other failure becomes a UI
 * message in errorState. Each non-null errorState value calls vibrator.reset and sets a new
 * ToggleAction for the view. A code can be submitted once a request result exists.
 */
package com.valvinex.openApp.screens.smsConfirmation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.auth.SmsResendClick
import kotlinx.datetime.LocalTime
import arrow.core.Either
import app.authflow.AuthFlowState
import resources.Strings
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.auth.analytics.KmmAuthAnalyticsEvents.Status
import com.valvinex.auth.analytics.SmsConfirmSubmit
import com.valvinex.auth.domain.AuthStepHandler
import com.valvinex.auth.domain.SmsCodeRequester
import com.valvinex.auth.domain.SmsCodeRequester.SmsRequestError
import com.valvinex.base.PhoneFormatter
import com.valvinex.base.domain.Controller
import com.valvinex.base.domain.Refreshable
import com.valvinex.base.domain.StringResources
import com.valvinex.base.domain.actions.ToggleAction
import com.valvinex.base.domain.showLoader
import com.valvinex.base.extensions.formatInstant
import com.valvinex.uiComponents.adapters.UiErrorMessageProvider
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * ViewModel экрана подтверждения кода из смс
 */
class SmsConfirmationViewModel(
    private val sendSms: SmsCodeRequester,
    private val doVerifySms: AuthStepHandler,
    private val loader: Controller,
    private val stringsProvider: StringResources,
    private val vibrator: Refreshable,
    authFlowState: AuthFlowState,
    private val errorMessageProvider: UiErrorMessageProvider,
    private val phoneFormatter: PhoneFormatter,
    private val analytics: AnalyticsFlowTracker,
) : ViewModel() {

    /**
     * Holds the only countdown coroutine, and startTimer cancels the previous one so that two
     * loops never decrement timerSeconds together.
     */
    private var timerJob: Job? = null
    private val codeState = MutableStateFlow<SmsCodeRequester.SmsRequestResult?>(null)
    private val sendErrorState = MutableStateFlow<SmsCodeRequester.SmsRequestError?>(null)
    /**
     * Only a disabled account counts here, and it both hides the resend button and blocks
     * verification.
     */
    private val sendErrorFlow = sendErrorState
        .map { it is SmsRequestError.AccountDisabled }
        .distinctUntilChanged()
    /**
     * True when the last successful request returned a verifySmsUrl and the account is not
     * disabled, so a later failed resend keeps an earlier code usable.
     */
    private val canVerifyFlow = codeState.combine(sendErrorFlow) { code, sendError ->
        code?.verifySmsUrl != null && !sendError
    }.distinctUntilChanged()

    val canVerify = canVerifyFlow
    private val timerSeconds = MutableStateFlow(0)
    /**
     * Empty when the auth flow holds no phone.
     */
    val formattedPhone = authFlowState.phone?.let { phoneFormatter.formatPhone(it) } ?: ""
    val errorState = MutableStateFlow<String?>(null)
    /**
     * At zero this emits an empty string. For example, 75 seconds becomes the time of day
     * 00:01:15, formatted as "1:15" inside Strings.timer.
     */
    val resendTimer = timerSeconds.map {
        if (it > 0) {
            stringsProvider.getString(
                Strings.timer,
                LocalTime.fromSecondOfDay(it).formatInstant("m:ss")
            )
        } else ""
    }
    /**
     * Resend is offered only after the countdown reaches zero and while the account is not
     * disabled.
     */
    val showResendButton = timerSeconds.combine(sendErrorFlow) { timer, sendError ->
        timer <= 0 && !sendError
    }
    val actions = MutableStateFlow<ToggleAction?>(null)

    init {
        handleSendSmsError()
        giveViewFeedbackOnError()
        resetErrorOnTimerEllapsed()
        sendSmsCode()
    }

    private fun giveViewFeedbackOnError() {
        viewModelScope.launch {
            errorState.filterNotNull().collect {
                vibrator.reset()
                actions.value = ToggleAction()
            }
        }
    }

    private fun handleSendSmsError() {
        viewModelScope.launch {
            sendErrorState.filterNotNull().collect {
                // Takes one snapshot, so a rate limit after a usable code only restarts the timer
                // without a message.
                val canVerify = canVerifyFlow.first()
                if (it is SmsRequestError.RateLimitExceeded) {
                    if (!canVerify) {
                        errorState.value = stringsProvider.getString(Strings.freeze_resend_sms)
                    }
                    // The countdown length comes from the error, so resend stays hidden for the
                    // required wait.
                    startTimer(it.waitSeconds)
                } else {
                    errorState.value = errorMessageProvider.getUiErrorMessage(it.message)
                }
            }
        }
    }

    private fun resetErrorOnTimerEllapsed() {
        viewModelScope.launch {
            // Clears the message whenever the timer is at or below zero. This includes the initial
            // 0 and stopTimer, which is how a rate-limit message disappears once its wait ends.
            timerSeconds.filter { it <= 0 }.collect {
                errorState.value = null
            }
        }
    }

    private fun sendSmsCode() {
        // Setting the timer to 0 here also clears any shown error through
        // resetErrorOnTimerEllapsed.
        stopTimer()
        viewModelScope.launch {
            loader.showLoader {
                when (val codeResult = sendSms.requestSmsCode()) {
                    is Either.Right -> {
                        codeState.value = codeResult.value
                        // Success replaces the stored code result, enabling verification, and
                        // restarts the countdown with the wait the server returned.
                        startTimer(codeResult.value.waitSeconds)
                    }

                    is Either.Left -> {
                        // A failure leaves any earlier codeState in place.
                        sendErrorState.value = codeResult.value
                    }
                }
            }
        }
    }

    private fun startTimer(seconds: Int) {
        timerSeconds.value = seconds
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            // Stops at zero or on cancellation. For example, 3 gives three one-second steps down
            // to 0.
            while (isActive && timerSeconds.value > 0) {
                delay(TimeUnit.SECONDS.toMillis(1))
                timerSeconds.update { it - 1 }
            }
        }
    }

    private fun stopTimer() {
        timerSeconds.value = 0
        timerJob?.cancel()
    }

    fun onCodeChanged(code: String) {
        // Clearing the field keeps the current message visible.
        if (code.isNotEmpty()) {
            errorState.value = null
        }
    }

    fun onCodeCompleted(smsCode: String) {
        // Without a requested code there is no URL to verify against, so only a generic error
        // message is shown.
        codeState.value?.let { codeResult ->
            viewModelScope.launch {
                loader.showLoader {
                    val result = doVerifySms.handleInput(codeResult.verifySmsUrl, smsCode)
                    // A failure is mapped to a UI message, logged and shown, while success is only
                    // logged.
                    if (result.isLeft()) {
                        val error = errorMessageProvider.getUiErrorMessage((result as Either.Left).value.message)
                        analytics.logEventWithParams(SmsConfirmSubmit(Status.error, error))
                        errorState.value = error
                    }
                    if (result.isRight()) {
                        analytics.logEventWithParams(SmsConfirmSubmit(status = Status.success))
                    }
                }
            }
        } ?: run {
            viewModelScope.launch {
                errorState.value = errorMessageProvider.getUiErrorMessage()
            }
        }
    }

    fun onResendClicked() {
        errorState.value = null
        // Resetting to null lets an identical error emit again on the next failure, because
        // StateFlow skips equal values, and it also lifts the disabled-account block.
        sendErrorState.value = null
        analytics.logEventWithParams(SmsResendClick)
        sendSmsCode()
    }
}
