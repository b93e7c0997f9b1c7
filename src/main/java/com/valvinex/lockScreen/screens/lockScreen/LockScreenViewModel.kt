/*
 * Holds the lock screen's state: it counts failed PIN entries in LocalPrefs and derives
 * lockedState from that count and the max_pin_attempts resource. It also sends analytics for each
 * outcome and asks LockManager to unlock after a success.
 */
package com.valvinex.lockScreen.screens.lockScreen

import analytics.lockscreen.AuthPinSubmitEvent
import analytics.lockscreen.CallClickEvent
import android.content.Context
import biometric.BiometricManager
import com.valvinex.android.lockScreen.R
import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.managers.login.LoginManager
import com.valvinex.environment.domain.EnvironmentCache
import com.valvinex.lockScreen.managers.LockManager
import json.LocalPrefs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import org.koin.core.component.inject

internal class LockScreenViewModel(
    private val loginManager: LoginManager,
    private val lockScreenManagerInt: LockManager,
    val biometricManager: BiometricManager,
    userResourcesInMemoryApi: EnvironmentCache
) : BaseViewModel() {

    private val localPrefs: LocalPrefs by inject()

    private val appContext: Context by inject()

    /**
     * Read once at construction and not updated afterwards; it is empty if features are not loaded
     * yet.
     */
    val userName = userResourcesInMemoryApi.features?.fullName ?: ""
    /**
     * Emits the patient's first name, or an empty string when features or the patient are null.
     */
    val userPhoneFlow = userResourcesInMemoryApi.getFeaturesFlow().map { it?.patient?.firstName ?: "" }

    val lockState = lockScreenManagerInt.stateFlow
    /**
     * Seeded from the stored count, so a count already at the limit starts locked.
     */
    val lockedState = MutableStateFlow(isAttemptsExceeded())

    // Locked once the failed attempts reach the configured limit
    private fun isAttemptsExceeded() = localPrefs.pinCodeFailsNumber >= appContext.resources.getInteger(R.integer.max_pin_attempts)

    /**
     * Both the user's enabled setting and device availability must hold.
     */
    fun isBiometricAvailable(): Boolean = biometricManager.isEnabled.value && biometricManager.isAvailable()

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

    fun onNumberFailure() {
        analyticsTracker.track(AuthPinSubmitEvent("fail", "number"))
        localPrefs.pinCodeFailsNumber += 1
        // With a limit of 5, the fourth failure stores 4 and stays unlocked; the fifth stores 5
        // and sets locked.
        lockedState.value = isAttemptsExceeded()
    }

    /**
     * True tags the success as touch_id, false as number. Either way the fail counter resets
     * before unlocking.
     */
    fun onAuthSuccess(success: Boolean) {
        if (success) {
            analyticsTracker.track(AuthPinSubmitEvent("success", "touch_id"))
        } else {
            analyticsTracker.track(AuthPinSubmitEvent("success", "number"))
        }
        localPrefs.pinCodeFailsNumber = 0
        lockScreenManagerInt.unlock()
    }
}
