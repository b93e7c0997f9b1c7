/*
 * Shows a screen for entering an SMS code and links its views to SmsConfirmationViewModel.
 * initViews writes the title with the view model's formatted phone, coloured primary, and then
 * calls bind. bind ties the resend timer, resend button, code field, numboard and error text to
 * view model flows, all scoped to viewLifecycleOwner. Digits go from the numboard into the code
 * view, and its listener passes each change and the completed code to the view model. Actions from
 * the view model come back and reset the field.
 */
package com.valvinex.openApp.screens.smsConfirmation

import android.os.Bundle
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import auth.fragments.AuthKmmFragment
import com.valvinex.android.openApp.R
import ui.binding.CodeEntryBinding
import com.valvinex.android.openApp.databinding.FragmentSmsConfirmationBinding
import com.valvinex.base.domain.actions.collectActionsInOwner
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.bindText
import com.valvinex.components.extensions.enabled
import com.valvinex.components.extensions.visibility
import com.valvinex.components.extensions.onClick
import com.valvinex.components.viewBinding
import com.valvinex.components.views.CodeView
import com.valvinex.components.views.NumboardView
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.text.spans.SpanBuilder
import text.spans

class SmsConfirmationFragment : AuthKmmFragment(R.layout.fragment_sms_confirmation) {
    private val viewModel by viewModel<SmsConfirmationViewModel>()
    val binding by viewBinding(FragmentSmsConfirmationBinding::bind)

    override fun initViews(savedInstanceState: Bundle?) {
        val binding = binding
        initAppBar(binding.appBarLayout)

        binding.form.root.isVisible = true
        // The phone span is built with requireContext(), so this needs the fragment to be
        // attached.
        binding.form.verificationTitle.text = resources.spans(
            R.string.sms_code_sent,
            viewModel.formattedPhone to SpanBuilder(requireContext()).apply { color(R.color.primary) }
        )

        bind(binding.form.codeContainer, viewModel.errorState, binding.numboard)

        binding.form.verificationTitle.setViewTestTag(CommonUiIdentifier.TextTitle)
    }

    private fun bind(
        form: CodeEntryBinding,
        error: Flow<String?>,
        numboard: NumboardView
    ) = with(form) {
        LifecycleBinding(timerTextView, viewLifecycleOwner).bindText(viewModel.resendTimer)
        // One binding serves the resend button, so its visibility follows showResendButton and its
        // clicks go to onResendClicked.
        val resendBinding = LifecycleBinding(resendCode, viewLifecycleOwner)
        resendBinding.visibility(viewModel.showResendButton)
        resendBinding.onClick { viewModel.onResendClicked() }
        // The code field and the numboard, bound below, both follow canVerify, so typing is
        // blocked on both while it is false.
        LifecycleBinding(code, viewLifecycleOwner).enabled(viewModel.canVerify)
        code.setListener(object : CodeView.CodeListener {
            override fun onCodeChanged(code: String) = viewModel.onCodeChanged(code)
            override fun onCodeComplete(code: String) = viewModel.onCodeCompleted(code)
        })
        // A null error becomes an empty string, so a cleared error blanks the text.
        LifecycleBinding(errorView, viewLifecycleOwner).bindText(error.map { it.orEmpty() })
        // Every action from the view model resets the entered code and shakes the code field
        viewModel.actions.collectActionsInOwner(viewLifecycleOwner) {
            code.clearCode()
            code.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake))
        }

        numboard.initNumboard(
            viewLifecycleOwner,
            onKeyClick = { code.appendDigit(it) },
            onDeleteClick = { code.pressBackspace() },
            onDeleteLongClick = { code.clearCode() },
            deleteVisibility = code.code.map { it.isNotEmpty() }
        )
        LifecycleBinding(numboard, viewLifecycleOwner).enabled(viewModel.canVerify)

        // The timer and the resend button share the TextCodeResend tag.
        timerTextView.setViewTestTag(CommonUiIdentifier.TextCodeResend)
        resendCode.setViewTestTag(CommonUiIdentifier.TextCodeResend)
        errorView.setViewTestTag(CommonUiIdentifier.TextError)
        numboard.setViewTestTag(CommonUiIdentifier.Numboard)
    }
}
