/*
 * Holds the PIN setup state and the steps that follow once a PIN is confirmed. The screen writes
 * pinFlow, which drives titleFlow; onCodeConfirmed logs an analytics event chosen by the setup
 * context, saves the code through LockCodeHandler, then navigates on. The context also decides
 * whether certificate activation is shown after navigation.
 */
package com.valvinex.lockScreen.screens.lockScreenSetup

import analytics.lockscreen.ActivationPinSetupSubmitEvent
import analytics.lockscreen.CallClickEvent
import analytics.lockscreen.LoginPinSetupSubmitEvent
import analytics.lockscreen.PinSetupSubmitEvent
import analytics.lockscreen.RegistrationPinSetupSubmitEvent
import app.navigation.lockscreen.LockScreenDestinations
import app.navigation.lockscreen.LockScreenTitle
import androidx.navigation.navOptions
import app.profile2.CheckAction
import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.managers.navigator.LockScreenSetupContext
import com.valvinex.lockScreen.domain.LockCodeHandler
import com.valvinex.products.domain.ProductsVoidAction
import onboarding.ShowGalviVexOnboardingOnLockScreen
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class LockScreenSetupViewModel(
    private val context: LockScreenSetupContext,
    private val showGalviVexOnboardingOnLockScreen: ShowGalviVexOnboardingOnLockScreen,
    private val linkCardUseCase: CheckAction,
    private val showCertificateActivationAfterReg: ProductsVoidAction,
    private val savePinCode: LockCodeHandler
) : BaseViewModel() {

    /**
     * Empty while the first entry is awaited; holds the first entry until the second one is
     * checked against it.
     */
    val pinFlow: MutableStateFlow<String> = MutableStateFlow("")

    /**
     * Recomputed on every pinFlow change: an empty value gives the enter-new-PIN title, anything
     * else the confirm title.
     */
    val titleFlow: Flow<String> = pinFlow.map {
        if (it.isEmpty()) {
            dataSource.getString(LockScreenTitle.ENTER_NEW_PIN)
        } else {
            dataSource.getString(LockScreenTitle.CONFIRM_PIN)
        }
    }

    private fun navigateNext() {
        // Popping inclusively up to the lock screen destination removes it from the back stack, so
        // going back from main does not return to PIN setup.
        appNavigator.main(navOptions {
            popUpTo(LockScreenDestinations.lockScreen) {
                inclusive = true
            }
        })
        showGalviVexOnboardingOnLockScreen()
        linkCardUseCase.execute()
        // Only the registration flow gets the extra certificate activation step.
        if (context == LockScreenSetupContext.RegistrationFlow) {
            showCertificateActivationAfterReg()
        }
    }

    fun trackPinSetup() {
        analyticsTracker.track(
            CallClickEvent("pin_setup")
        )
        invokeUseCase()
    }

    fun onCodeConfirmed(code: String) {
        when (context) {
            LockScreenSetupContext.LoginFlow -> {
                analyticsTracker.track(LoginPinSetupSubmitEvent)
            }
            LockScreenSetupContext.RegistrationFlow -> {
                analyticsTracker.track(RegistrationPinSetupSubmitEvent)
            }
            LockScreenSetupContext.ActivationFlow -> {
                analyticsTracker.track(ActivationPinSetupSubmitEvent)
            }
            LockScreenSetupContext.LaunchApp -> {
                analytics.track(PinSetupSubmitEvent)
            }
        }
        // The code is passed to the handler before navigation starts, so the following steps run
        // after handleCode has been called.
        savePinCode.handleCode(code)
        navigateNext()
    }
}
