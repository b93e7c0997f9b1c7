/*
 * Shows the SMS code entry screen and passes what the user types to VerificationViewModel. The
 * style navigation argument picks either the header layout or the content layout, and only the
 * chosen one's CodeBinding is wired by bind. bind connects the code view, resend timer, resend
 * button and error text to view model flows, and it routes the shared numboard's key presses into
 * the code view. A completed code goes to verifySms. When an error with a message arrives, the
 * code handler is reset, the field shakes and the code is cleared.
 */
package com.valvinex.verification.screens

import android.os.Bundle
import android.view.animation.AnimationUtils
import androidx.compose.runtime.getValue
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import com.valvinex.ResponseError
import com.valvinex.android.verification.R
import app.viewbinding.CodeBinding
import com.valvinex.android.verification.databinding.FragmentVerificationBinding
import com.valvinex.base.PhoneFormatter
import com.valvinex.base.extensions.formatInstant
import com.valvinex.components.BaseFragment
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.enabled
import com.valvinex.components.extensions.onClick
import com.valvinex.components.extensions.visibilityInvisible
import com.valvinex.components.viewBindingProperty
import com.valvinex.components.views.CodeView
import com.valvinex.components.views.NumboardView
import com.valvinex.uiComponents.compose.components.collectAsStateLifecycleAware
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.valvinex.utils.extensions.collectWhenResumed
import com.valvinex.verification.managers.VerificationFragmentStyle
import consent.ui.ConsentViewText
import kotlinx.datetime.LocalTime
import com.valvinex.base.domain.Refreshable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.text.spans.SpanBuilder
import app.text.spans.formatResourceSpans

class VerificationFragment :
    BaseFragment(R.layout.fragment_verification) {
    val binding: FragmentVerificationBinding by viewBindingProperty(FragmentVerificationBinding::bind)
    private val args: VerificationFragmentArgs by navArgs()
    /**
     * Koin builds the view model with the navigation args as its parameter, so the args must be
     * readable when the view model is first accessed.
     */
    private val viewModel: VerificationViewModel by viewModel { parametersOf(args) }
    /**
     * Returns true only for the MedConsent style.
     */
    override fun isScopeShownDirectly(): Boolean =
        args.style == VerificationFragmentStyle.MedConsent

    override fun createBinding(savedInstanceState: Bundle?): FragmentVerificationBinding {
        initAppBar(binding.appBarLayout)

        // Each branch shows one layout and hides the other, and binds only that layout's code
        // container. This way the numboard is initialised once and feeds a single code view.
        when (args.style) {
            VerificationFragmentStyle.Default, VerificationFragmentStyle.Auth -> {
                binding.headerBinding.root.isVisible = true
                binding.contentBinding.root.isVisible = false
                // Inserts the formatted phone into the string resource as a span coloured with
                // r_primary.
                binding.headerBinding.verificationTitle.text = resources.formatResourceSpans(
                    resId = R.string.phone_verification_text2,
                    formattedPhone to SpanBuilder(requireContext()).apply { color(R.color.r_primary) }
                )
                binding.headerBinding.codeContainer.bind(
                    error = viewModel.errorState,
                    numboard = binding.numboard
                )
            }

            VerificationFragmentStyle.MedConsent -> {
                binding.headerBinding.root.isVisible = false
                binding.contentBinding.root.isVisible = true
                binding.contentBinding.subTitle.text = resources.formatResourceSpans(
                    resId = R.string.verification_actualize_confirmation_subtitle_format,
                    formattedPhone to SpanBuilder(requireContext()).apply { color(R.color.r_primary) }
                )
                binding.contentBinding.codeContainer.bind(
                    error = viewModel.errorState,
                    numboard = binding.numboard
                )
            }
        }

        val composeViewBinding = LifecycleBinding(binding.consent, viewLifecycleOwner)
        // Consent text is shown for Auth and MedConsent and hidden for Default.
        composeViewBinding.view.isVisible =
            args.style == VerificationFragmentStyle.Auth || args.style == VerificationFragmentStyle.MedConsent

        binding.consent.setContent {
            BdTheme {
                // Starts as null until userState emits, so ConsentViewText first receives no
                // consent.
                val userState by viewModel.userState.collectAsStateLifecycleAware(null)
                ConsentViewText(
                    consent = userState,
                    onUrlClicked = viewModel::openUrl
                )
            }
        }

        binding.headerBinding.verificationTitle.setViewTestTag(CommonUiIdentifier.TextTitle)
        binding.consent.setViewTestTag(CommonUiIdentifier.TextConsent)
        binding.contentBinding.title.setViewTestTag(CommonUiIdentifier.TextTitle)
        binding.contentBinding.subTitle.setViewTestTag(CommonUiIdentifier.TextSubtitle)

        return binding
    }

    /**
     * Wires one code container to the view model and to the given numboard, and uses the supplied
     * error flow for the shake-and-clear handling.
     */
    private fun CodeBinding.bind(
        error: Flow<ResponseError?>,
        numboard: NumboardView
    ) {
        val timerBinding = LifecycleBinding(timerTextView, viewLifecycleOwner)
        // An interval of 65 becomes 00:01:05 and is shown as "1:05". At 0 the text is set to
        // "0:00" but the view goes invisible. A negative interval hides the view and leaves its
        // text unchanged. isInvisible keeps the layout space, so the container does not jump.
        viewModel.resendTimer.collectWhenResumed(timerBinding.lifecycleOwner) { interval ->
            timerTextView.isInvisible = interval <= 0
            if (interval >= 0) {
                timerTextView.text = getString(
                    R.string.code_footer_text,
                    LocalTime.fromSecondOfDay(interval.toInt()).formatInstant("m:ss")
                )
            }
        }
        LifecycleBinding(resendCode, viewLifecycleOwner).apply {
            // The resend button's visibility follows showResendButton.
            visibilityInvisible(viewModel.showResendButton)
            onClick { viewModel.resendSmsCode() }
        }
        LifecycleBinding(code, viewLifecycleOwner).apply {
            // Disables code entry while a resend is loading.
            enabled(viewModel.resendLoading.map { !it })

            code.setListener(
                object : CodeView.CodeListener {
                    override fun onCodeChanged(code: String) {
                        // Only a non-empty code clears the error, so an empty code leaves the
                        // current message on screen.
                        if (code.isNotEmpty()) {
                            viewModel.errorState.value = null
                        }
                    }

                    // Fires verification as soon as the code view reports a full code, with no
                    // extra confirm step.
                    override fun onCodeComplete(code: String) {
                        viewModel.verifySms(smsCode = code)
                    }
                }
            )
            error.collectWhenResumed(viewLifecycleOwner) {
                // A null error, or one without a message, clears or blanks the text without
                // resetting the code.
                errorView.text = it?.message
                // A non-empty message resets the code handler, shakes the field and clears the
                // typed code so the user can retry.
                if (!it?.message.isNullOrEmpty()) {
                    codeHandler.reset()
                    val animation = AnimationUtils.loadAnimation(context, R.anim.shake)
                    code.startAnimation(animation)
                    code.clearCode()
                }
            }
        }

        // The delete key is visible only while the code has at least one digit. A long press
        // clears the whole code.
        numboard.initNumboard(
            lifecycleOwner = viewLifecycleOwner,
            onKeyClick = { digit -> code.appendDigit(digit) },
            onDeleteClick = { code.pressBackspace() },
            onDeleteLongClick = { code.clearCode() },
            deleteVisibility = code.code.map { it.isNotEmpty() }
        )
        // The timer text and the resend button share the TextCodeResend test tag.
        timerTextView.setViewTestTag(CommonUiIdentifier.TextCodeResend)
        resendCode.setViewTestTag(CommonUiIdentifier.TextCodeResend)
        errorView.setViewTestTag(CommonUiIdentifier.TextError)
    }

    /**
     * Injected lazily via Koin and reset on every error that carries a message.
     */
    private val codeHandler: Refreshable by inject()

    /**
     * Falls back to the raw phone argument when the formatter returns null.
     */
    private val formattedPhone: String
        get() = phoneFormatter.formatPhoneOrNull(phone = args.phone)
            ?: args.phone

    private val phoneFormatter: PhoneFormatter by inject()
}
