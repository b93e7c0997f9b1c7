/*
 * Runs two-step PIN setup: numboard digits fill the code view, and each completed code goes to
 * handleCode, which keeps the first entry in the view model's pinFlow until a second entry
 * confirms it. The title follows pinFlow through titleFlow, so emptying pinFlow also returns the
 * screen to its first-entry title.
 */
package com.valvinex.lockScreen.screens.lockScreenSetup

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.bindTitle
import com.valvinex.components.views.CodeView
import com.valvinex.lockScreen.screens.BaseLockScreenFragment
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import kotlinx.coroutines.flow.map
import com.valvinex.android.lockScreen.databinding.FragmentLockScreenBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class LockScreenSetupFragment : BaseLockScreenFragment() {

    private val args: LockScreenSetupFragmentArgs by navArgs()
    private val viewModel: LockScreenSetupViewModel by viewModel(parameters = { parametersOf(args.context) })

    override val listener: CodeView.CodeListener = object : CodeView.CodeListener {
        override fun onCodeComplete(code: String) {
            // The code is handled 100 ms later on the view's queue; if the view is already gone,
            // the entry is dropped.
            view?.postDelayed({
                handleCode(code)
            }, 100)
        }
    }
    override val showTitle: Boolean
        get() = true

    // The first entry stores the PIN, the second one has to match it before it is saved
    private fun handleCode(pinCode: String) {
        // Example: a first entry of 1234 is stored and the code view cleared; a second entry of
        // 1235 shows the error and empties pinFlow so setup restarts, while a second 1234 goes on
        // to be saved.
        if (viewModel.pinFlow.value.isNullOrEmpty()) {
            viewModel.pinFlow.value = pinCode
            clearCode()
        } else if (viewModel.pinFlow.value.isNullOrEmpty().not() && pinCode != viewModel.pinFlow.value) {
            animateError()
            viewModel.pinFlow.value = ""
            clearCode()
        } else {
            viewModel.pinFlow.value = ""
            viewModel.onCodeConfirmed(pinCode)
        }

    }

    override fun onBind(savedInstanceState: Bundle?): FragmentLockScreenBinding {
        return super.onBind(savedInstanceState).apply {
            LifecycleBinding(titleTextView, viewLifecycleOwner).bindTitle(viewModel.titleFlow)
            numboard.initNumboard(
                viewLifecycleOwner,
                { digit -> codeView.appendDigit(digit) },
                { codeView.pressBackspace() },
                { codeView.pressReset() },
                codeView.code.map { it.isNotEmpty() }
            )
            titleTextView.setViewTestTag(CommonUiIdentifier.TextTitle)
            numboard.setViewTestTag(CommonUiIdentifier.Numboard)
        }
    }

    override fun onMenuAction() {
        viewModel.trackPinSetup()
    }
}
