/*
 * Drives the SMS code screen: it loads the user's consent text, requests an SMS code, counts down
 * before a resend is allowed, and submits the code the user types. Success and error events go to
 * a VerificationCallback taken from the VerificationManager by handler id, or to a default one
 * that tracks analytics and navigates. The countdown lives in resendTimer and a single timerJob,
 * and every path that restarts it calls stopTimer first. resendLoading is also set to true to keep
 * the resend button hidden after a disabled-account error. Errors from both the send and the
 * verify calls land in errorState.
 */
package com.valvinex.verification.screens

import app.analytics.auth.SmsResendClick
import androidx.navigation.navOptions
import com.valvinex.ApiResult
import com.valvinex.BaseErrorResponse
import com.valvinex.ErrorCode
import com.valvinex.ResponseError
import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.managers.navigator.LockScreenSetupContext
import com.valvinex.arch.repository.DataRepository
import com.valvinex.auth.analytics.KmmAuthAnalyticsEvents.Status
import com.valvinex.auth.analytics.SmsConfirmSubmit
import com.valvinex.auth.domain.AuthService
import com.valvinex.environment.domain.EnvironmentCache
import arrow.core.Either
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import legaldocuments.toLegalDocuments
import consent.model.ConsentText
import consent.ConsentDocuments
import auth.network.models.SmsCodeResponseNetwork
import com.valvinex.R
import json.LocalPrefs
import org.koin.core.component.get
import resources.Strings
import verificationservice.VerificationCallback
import verificationservice.VerificationManager
import app.model.UserHandler
import app.model.isNotLoaded

public class VerificationViewModel(
    private val args: VerificationFragmentArgs,
    verificationManager: VerificationManager,
    private val userHandler: UserHandler,
    private val authRepository: DataRepository,
    private val userResourcesInMemoryApi: EnvironmentCache
) : BaseViewModel() {

    /**
     * Holds the current countdown coroutine; stopTimer cancels it and startTimer replaces it.
     */
    private var timerJob: Job? = null
    /**
     * Besides marking a send in progress, a true value hides the resend button; it is set true
     * after a non-retryable error and reset to false on a successful send or a completed
     * verification.
     */
    public val resendLoading = MutableStateFlow(false)
    public val userState = MutableStateFlow<ConsentText?>(null)

    /**
     * Uses the handler registered under args.handlerId when the id is set and the manager returns
     * a non-null handler; otherwise it falls back to the object below.
     */
    private val verificationFlow: VerificationCallback =
        args.handlerId?.let { verificationManager.handlers.get(it) as VerificationCallback? }
            ?: object : VerificationCallback {
                override fun onResendClick() {
                    analyticsTracker.track(SmsResendClick)
                }

                override fun onVerificationError(errorMessage: String) {
                    analyticsTracker.track(
                        SmsConfirmSubmit(
                            status = Status.error,
                            errorMessage = errorMessage
                        )
                    )
                }

                override fun onVerificationSuccess() {
                    analyticsTracker.track(SmsConfirmSubmit(status = Status.success))
                    // Navigates only when the loaded user has nothing left to fill in; otherwise
                    // success only tracks analytics and the required-data monitor asks for it.
                    if (userResourcesInMemoryApi.isNotLoaded) {
                        // With a non-empty stored PIN the app goes to main, and
                        // popUpTo(R.id.graph) with inclusive drops the whole graph from the back
                        // stack; with no PIN the user is sent to lock screen setup instead.
                        if (get<LocalPrefs>().pinCode.isNotEmpty()) {
                            navigationController.main(
                                navOptions {
                                    popUpTo(R.id.graph) {
                                        inclusive = true
                                    }
                                }
                            )
                        } else {
                            navigationController.openLockScreenSetup(LockScreenSetupContext.LoginFlow)
                        }
                    }
                }

                override suspend fun verify(url: String, code: String): ApiResult<*> {
                    // Sends the url and code through the repository's delete call and casts its
                    // result to ApiResult.
                    return authRepository.delete(url, code) as ApiResult<*>
                }
            }

    public val errorState = MutableStateFlow<ResponseError?>(null)
    /**
     * Starts at -1 before the first countdown; any value of 0 or below means no wait is pending.
     */
    public val resendTimer = MutableStateFlow(-1L)
    /**
     * Example: timer 0 and not loading gives true; timer 12, or any timer while resendLoading is
     * true, gives false.
     */
    public val showResendButton = combine(
        resendTimer,
        resendLoading
    ) { timer, loading ->
        timer <= 0 && !loading
    }

    init {
        // Loads the user (from the callback or the repository), then requests the first SMS code
        viewModelScope.launch {
            val user = verificationFlow.getUser()
            if (user != null) {
                userState.value = user.toLegalDocuments()
            } else {
                // The custom handler returns true for every error and does nothing else, so a
                // failed user load leaves userState null.
                doIt(
                    block = { authRepository.getUser() as ApiResult<ConsentDocuments> },
                    onSuccess = { userState.value = it.toLegalDocuments() },
                    customErrorHandler = { _, _, _ -> true },
                )
            }
            sendSmsCode()
        }
    }

    /**
     * Shared by both success paths of handleVerifyResult; resendLoading is cleared after the
     * callback is notified.
     */
    private fun completeVerification() {
        verificationFlow.onVerificationSuccess()
        resendLoading.value = false
    }

    private fun sendSmsCode() {
        // Cancels any running countdown before a new request so two loops never decrement
        // resendTimer at once.
        stopTimer()
        doIt(
            block = {
                when (val result = authRepository.getProfile(args.smsCodeUrl) as Either<AuthService.AuthError, SmsCodeResponseNetwork>) {
                    is Either.Right -> {
                        val response = result.value
                        resendLoading.value = false
                        // Uses the server's retry_after when present, else 60 seconds.
                        startTimer(response.data?.retry_after ?: 60)
                        errorState.value = null
                        ApiResult.Success(response)
                    }
                    is Either.Left -> {
                        val errorMessage = result.value
                        when (errorMessage) {
                            is AuthService.AuthError.AccountDisabled -> {
                                // For a disabled account the countdown ends and resendLoading is
                                // locked to true, which keeps showResendButton false.
                                stopTimer()
                                resendLoading.value = true
                            }
                            is AuthService.AuthError.SmsCodeRateLimitExceeded -> {
                                // When rate limited, counts down the server-given wait; for
                                // example, a waitSeconds of 45 hides the button for 45 seconds.
                                startTimer(errorMessage.waitSeconds)
                            }
                            else -> {}
                        }
                        // Every Left case, including the two above, shows the error's message, or
                        // the localized unknown-error text when it has none.
                        errorState.value = ResponseError(
                            message = errorMessage.message
                                ?: dataSource.getString(Strings.unknownError)
                        )
                        ApiResult.Error(errorMessage.message ?: "")
                    }
                }
            },
            onSuccess = { _ -> },
        )
    }

    /**
     * Example: seconds 3 becomes 2, 1, 0 once a second, then the loop ends because the value is no
     * longer above 0; a value of 0 or less starts a coroutine that exits at once.
     */
    private fun startTimer(seconds: Long) {
        resendTimer.value = seconds
        timerJob = viewModelScope.launch {
            while (isActive && resendTimer.value > 0) {
                delay(TimeUnit.SECONDS.toMillis(1))
                resendTimer.update {
                    it - 1
                }
            }
        }
    }

    private fun stopTimer() {
        // Setting 0 makes showResendButton true unless resendLoading is set.
        resendTimer.value = 0
        timerJob?.cancel()
    }

    private fun handleVerifyResult(@Suppress("UNUSED_PARAMETER") result: Any) {
        // With sendUsersMeOnSuccess the verification completes only after fetchUsersMe succeeds;
        // otherwise it completes at once.
        if (args.sendUsersMeOnSuccess) {
            doIt(
                block = { userHandler.fetchUsersMe() },
                onSuccess = { completeVerification() },
            )
        } else {
            completeVerification()
        }
    }

    private fun handleVerifyError(
        @Suppress("UNUSED_PARAMETER") response: Any?,
        errors: List<ResponseError>,
        errorCode: Int?
    ): Boolean {
        // Only the first error in the list decides the resend lock and the message.
        val error = errors.firstOrNull()

        if (NON_RETRYABLE_ERROR_CODES.contains(error?.code)) {
            stopTimer()
            resendLoading.value = true
        }

        val message = if (error != null) {
            // Example: a 403 with code account_disabled shows the server's message, and a 403 with
            // any other code shows the forbidden text. Any other status uses the server's message,
            // and a null message falls back to the unknown-error text.
            if (errorCode == 403 && error.code != ErrorCode.account_disabled) {
                dataSource.getString(Strings.forbiddenError)
            } else {
                error.message
            } ?: dataSource.getString(Strings.unknownError)
        } else {
            dataSource.getString(Strings.unknownError)
        }
        // The callback gets the same text that goes into errorState.
        verificationFlow.onVerificationError(message)
        errorState.value = ResponseError(
            code = error?.code,
            message = message
        )

        // Returns true in every case.
        return true
    }

    public fun resendSmsCode() {
        // The callback is told before the request; the default one tracks SmsResendClick.
        verificationFlow.onResendClick()
        sendSmsCode()
    }

    public fun openUrl(url: String) {
        navigationHelper.openUrl(url)
    }

    public fun verifySms(smsCode: String) {
        // Verification goes through verificationFlow, so a registered handler can replace the
        // request; success and failure go to the two handlers above.
        doIt(
            block = { verificationFlow.verify(args.verifyUrl, smsCode) as ApiResult<Any> },
            onSuccess = ::handleVerifyResult,
            customErrorHandler = ::handleVerifyError,
        )
    }

    public companion object {
        /**
         * Error codes after which resending stays blocked for the rest of this screen.
         */
        private val NON_RETRYABLE_ERROR_CODES: Array<ErrorCode> =
            arrayOf(
                ErrorCode.account_disabled
            )
    }
}
