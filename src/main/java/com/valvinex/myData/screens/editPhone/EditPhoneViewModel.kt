/*
 * Lets the patient enter a new phone number and confirm it by SMS code. canAccept recombines the
 * typed text in phoneNumber with the current user features whenever either changes.
 * onAcceptChangesClicked formats the number to E.164, asks changePhone for a ChangePhoneData and,
 * on success, starts verification with its URLs. The verification callbacks are registered once in
 * init, under the same id later passed to startVerification, so they exist before any verification
 * starts.
 */
package com.valvinex.myData.screens.editPhone

import app.analytics.events3.PolicySmsResendClickEvent
import com.valvinex.ApiResult
import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.repository.DataRepository as AuthRepository
import com.valvinex.auth.analytics.KmmAuthAnalyticsEvents.Status
import com.valvinex.auth.analytics.SmsConfirmSubmit
import com.valvinex.base.PhoneFormatter
import com.valvinex.base.PhoneFormatter.Format
import com.valvinex.environment.domain.UserResourcesInMemoryApi
import com.valvinex.patients.domain.PatientCardLoader as ChangePhoneUseCase
import com.valvinex.verification.managers.VerificationFragmentStyle
import arrow.core.Either
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import app.patient.policy.ChangePhoneData
import verificationservice.VerificationCallback
import verificationservice.VerificationManager

class EditPhoneViewModel(
    private val authRepository: AuthRepository,
    private val changePhone: ChangePhoneUseCase,
    private val verificationManager: VerificationManager,
    userResourcesInMemoryApi: UserResourcesInMemoryApi,
    private val phoneFormatter: PhoneFormatter,
) : BaseViewModel() {

    /**
     * Starts as "+7" rather than empty, so the field opens with that prefix already typed.
     */
    val phoneNumber = MutableStateFlow("+7")

    // True when the entered number is valid and differs from the patient's current one.
    val canAccept: Flow<Boolean> = combine(
        phoneNumber,
        userResourcesInMemoryApi.featuresFlow,
    ) { phoneNumber, user ->
        val formattedPhone = phoneFormatter.formatPhoneOrNull(phoneNumber, Format.E164)
        // A null or blank formatted number gives false, and so does one equal to the stored phone;
        // with no user or patient loaded, any number that formats passes.
        formattedPhone.isNullOrBlank().not() && formattedPhone != user?.patient?.phone
    }

    init {
        // Registered with viewModelScope as the job, so the callbacks share this view model's
        // scope.
        verificationManager.callbackRegistry().register(
            id = "com.valvinex.feature_auth.screens.login",
            verificationCallback = object : VerificationCallback {

                override fun onResendClick() {
                    analyticsTracker.track(PolicySmsResendClickEvent)
                }

                override fun onVerificationSuccess() {
                    analyticsTracker.track(SmsConfirmSubmit(Status.success))
                    dismissDialog()
                }

                // Submits the entered code with the URL to authRepository.delete and hands its
                // result back as an ApiResult.
                override suspend fun verify(url: String, code: String) =
                    authRepository.delete(url, code) as ApiResult<*>

                override fun onVerificationError(errorMessage: String) {
                    analyticsTracker.track(SmsConfirmSubmit(Status.error, errorMessage))
                }
            },
            viewModelJob = viewModelScope,
        )
    }

    fun onAcceptChangesClicked() {
        doIt(
            block = {
                val phone = phoneFormatter.formatPhoneOrNull(phoneNumber.value, Format.E164)
                    ?: error("Phone number is not correct")
                when (val result = changePhone.loadCard(phone)) {
                    is Either.Right -> ApiResult.Success(result.value)
                    is Either.Left -> when (val failure = result.value) {
                        is ChangePhoneUseCase.LoadResult.Unspecified -> ApiResult.Error(failure.message.orEmpty())
                    }
                }
            },
            onSuccess = ::showVerification,
            withLoader = true,
        )
    }

    /**
     * The verification screen checks the code through the callbacks registered in init.
     */
    private fun showVerification(changePhoneData: ChangePhoneData) {
        verificationManager.startVerification(
            login = phoneNumber.value,
            smsVerificationUrl = changePhoneData.smsCodeUrl,
            api = changePhoneData.verifyUrl,
            style = VerificationFragmentStyle.Default,
            id = "com.valvinex.feature_auth.screens.login",
        )
    }
}
