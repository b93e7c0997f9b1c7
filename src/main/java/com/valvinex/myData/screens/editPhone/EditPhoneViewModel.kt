package com.valvinex.myData.screens.editPhone

import app.analytics.events3.PolicySmsResendClickEvent
import androidx.navigation.navOptions
import com.valvinex.ApiResult
import com.valvinex.android.myData.R
import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.repository.AuthRepository
import com.valvinex.auth.analytics.KmmAuthAnalyticsEvents.Status
import com.valvinex.auth.analytics.SmsConfirmSubmit
import com.valvinex.base.PhoneFormatter
import com.valvinex.base.PhoneFormatter.Format
import com.valvinex.environment.domain.UserResourcesInMemoryApi
import com.valvinex.patients.domain.ChangePhoneUseCase
import com.valvinex.verification.managers.VerificationFragmentStyle
import arrow.core.Either
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import app.patient.policy.ChangePhoneData
import verification.VerificationCallback
import verification.VerificationManager

class EditPhoneViewModel(
    private val authRepository: AuthRepository,
    private val changePhone: ChangePhoneUseCase,
    private val verificationManager: VerificationManager,
    userResourcesInMemoryApi: UserResourcesInMemoryApi,
    private val phoneFormatter: PhoneFormatter,
) : BaseViewModel() {

    /**
     * Starts with the prefix only, so canAccept stays false until enough digits are entered for
     * E.164 formatting to succeed.
     */
    val phoneNumber = MutableStateFlow("+7")

    // True when the entered number is valid and differs from the patient's current one.
    val canAccept: Flow<Boolean> = combine(
        phoneNumber,
        userResourcesInMemoryApi.userFlow,
    ) { phoneNumber, user ->
        val formattedPhone = phoneFormatter.formatPhoneOrNull(phoneNumber, Format.E164)
        // A null or blank formatting result rejects the input. If no user or patient is loaded,
        // any formattable number is accepted because it is compared with null.
        formattedPhone.isNullOrBlank().not() && formattedPhone != user?.patient?.phone
    }

    init {
        // The owner key must stay identical to callbackOwnerKey in showVerification so that the
        // verification flow uses these callbacks. Registration is tied to viewModelScope.
        verificationManager.callbacks.register(
            owner = "com.valvinex.feature_auth.screens.login",
            callback = object : VerificationCallback {

                override fun onResendClicked() {
                    analyticsTracker.track(PolicySmsResendClickEvent)
                }

                override fun onSuccess() {
                    analyticsTracker.track(SmsConfirmSubmit(Status.success))
                    // Success is tracked before the dialog is dismissed.
                    dismissDialog()
                }

                override suspend fun confirmCode(phone: String, code: String) =
                    authRepository.confirmCode(phone, code)

                override fun onError(errorMessage: String) {
                    analyticsTracker.track(SmsConfirmSubmit(Status.error, errorMessage))
                }
            },
            lifeCycleOwner = viewModelScope,
        )
    }

    /**
     * An unformattable number throws inside call, so changePhone is never invoked. A null failure
     * message becomes an empty error string.
     */
    fun onAcceptChangesClicked() {
        doIt(
            call = {
                val phone = phoneFormatter.formatPhoneOrNull(phoneNumber.value, Format.E164)
                    ?: error("Phone number is not correct")
                when (val result = changePhone(phone)) {
                    is Either.Right -> ApiResult.Success(result.value)
                    is Either.Left -> when (val failure = result.value) {
                        is ChangePhoneUseCase.Error.Unspecified -> ApiResult.Error(failure.message.orEmpty())
                    }
                }
            },
            onSuccess = ::showVerification,
            showLoading = true,
        )
    }

    /**
     * The inclusive popUpTo removes editPhoneFragment from the back stack, so going back from
     * verification skips the edit screen.
     */
    private fun showVerification(changePhoneData: ChangePhoneData) {
        verificationManager.showVerification(
            phone = phoneNumber.value,
            smsCodeUrl = changePhoneData.smsCodeUrl,
            verifyUrl = changePhoneData.verifyUrl,
            verificationFragmentStyle = VerificationFragmentStyle.Default,
            callbackOwnerKey = "com.valvinex.feature_auth.screens.login",
            navOptions = navOptions { popUpTo(R.id.editPhoneFragment) { inclusive = true } },
        )
    }
}
