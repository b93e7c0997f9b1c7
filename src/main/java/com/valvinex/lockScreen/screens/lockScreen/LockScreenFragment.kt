package com.valvinex.lockScreen.screens.lockScreen

import android.os.Bundle
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.valvinex.android.lockScreen.R
import com.valvinex.android.lockScreen.databinding.FragmentLockScreenBinding
import com.valvinex.uiComponents.extensions.collectOnCreated
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.bindTitle
import com.valvinex.components.views.CodeView
import com.valvinex.lockScreen.screens.BaseLockScreenFragment
import json.LocalPrefs
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The PIN entry that LockScreenFragment2 (the lock dialog MainActivity shows while the app is
 * locked) hosts. The entered PIN is checked against the stored one in its encrypted form; a match
 * unlocks, a mismatch counts a failed attempt, and reaching the attempt limit signs the user out.
 * Biometrics are offered when the device can authenticate and the user has them on.
 */
internal class LockScreenFragment : BaseLockScreenFragment() {

    private val viewModel: LockScreenViewModel by viewModel()

    private val localPrefs: LocalPrefs by inject()

    override val listener: CodeView.CodeListener = object : CodeView.CodeListener {
        override fun onCodeComplete(code: String) {
            // As on the setup screen, the last dot is drawn before the code is checked.
            view?.postDelayed({
                checkCode(code)
            }, 100)
        }
    }

    override val showTitle: Boolean
        get() = true

    // The lock screen itself is shown while locked, so it never waits for the unlock.
    override fun shouldSkipScreenShown() = true

    private fun checkCode(code: String) {
        if (cryptoManager.encrypt(code) == localPrefs.pinCode) {
            viewModel.onAuthSuccess(false)
        } else {
            animateError()
            clearCode()
            viewModel.onNumberFailure()
        }
    }

    override fun onBind(savedInstanceState: Bundle?): FragmentLockScreenBinding {
        return super.onBind(savedInstanceState).apply {
            LifecycleBinding(titleTextView, viewLifecycleOwner).bindTitle(viewModel.userPhoneFlow)
            numboard.initNumboard(
                viewLifecycleOwner,
                { digit -> codeView.appendDigit(digit) },
                { codeView.pressBackspace() },
                { codeView.pressReset() },
                codeView.code.map { it.isNotEmpty() },
                leftButtonText = getString(R.string.lock_screen_logout),
                leftButtonClickListener = { viewModel.logout() },
                fingerPrintVisibility = flowOf(viewModel.isBiometricAvailable()),
                onFingerprintClickListener = { showBiometricPrompt() }
            )
            // Too many wrong PINs: the session ends and the user signs in again.
            viewModel.lockedState.collectOnCreated(viewLifecycleOwner) { locked ->
                numboard.isEnabled = !locked
                if (locked) viewModel.logout()
            }
            if (savedInstanceState == null && viewModel.isBiometricAvailable()) {
                showBiometricPrompt()
            }
        }
    }

    private fun showBiometricPrompt() {
        val prompt = BiometricPrompt(
            this,
            ContextCompat.getMainExecutor(requireContext()),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    viewModel.onAuthSuccess(true)
                }

                override fun onAuthenticationFailed() {
                    viewModel.reportTouchIdFailure()
                }
            }
        )
        prompt.authenticate(
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.lock_screen_biometric_title))
                .setNegativeButtonText(getString(R.string.lock_screen_biometric_cancel))
                .build()
        )
    }

    override fun onMenuAction() {
        viewModel.reportPinEntered()
    }
}
