package com.valvinex.lockScreen.screens.lockScreen

import analytics.lockscreen.AuthPinSubmitEvent
import analytics.lockscreen.CallClickEvent
import biometric.BiometricManager
import com.valvinex.android.lockScreen.R
import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.managers.login.LoginManager
import com.valvinex.environment.domain.EnvironmentCache
import com.valvinex.lockScreen.managers.LockManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

internal class LockScreenViewModel(
    private val loginManager: LoginManager,
    private val lockScreenManagerInt: LockManager,
    val biometricManager: BiometricManager,
    userResourcesInMemoryApi: EnvironmentCache
) : BaseViewModel() {

    val userName = resources.userName
    val userPhoneFlow = userResourcesInMemoryApi.getFeaturesFlow().map { it?.patient?.firstName ?: "" }

    val lockState = lockScreenManagerInt.getStateFlow()
    /**
     * Starts from the current failed-attempt count, so a screen opened after earlier failures is
     * already locked.
     */
    val lockedState = MutableStateFlow(isAttemptsExceeded())

    // Locked once the failed attempts reach the configured limit
    private fun isAttemptsExceeded() = resources.failedAttempts >= dataSource.getInt(R.integer.max_pin_attempts)

    /**
     * Needs biometrics enabled and authentication possible on the device.
     */
    fun isBiometricAvailable(): Boolean = biometricManager.isEnabled.value && biometricManager.canAuthenticate()

    fun reportTouchIdFailure() {
        analyticsTracker.track(AuthPinSubmitEvent("fail", "touch_id"))
    }

    fun reportPinEntered() {
        analyticsTracker.track(CallClickEvent("pin"))
        invokeUseCase()
    }

    fun logout() {
        loginManager.reset()
    }

    /**
     * The count is raised before the limit is checked again, so the failure that reaches the limit
     * locks at once.
     */
    fun onNumberFailure() {
        analyticsTracker.track(AuthPinSubmitEvent("fail", "number"))
        resources.failedAttempts += 1
        lockedState.value = isAttemptsExceeded()
    }

    /**
     * The flag picks the reported method: true for touch ID, false for number entry.
     */
    fun onAuthSuccess(success: Boolean) {
        if (success) {
            analyticsTracker.track(AuthPinSubmitEvent("success", "touch_id"))
        } else {
            analyticsTracker.track(AuthPinSubmitEvent("success", "number"))
        }
        resources.failedAttempts = 0
        lockScreenManagerInt.unlock()
    }
}
