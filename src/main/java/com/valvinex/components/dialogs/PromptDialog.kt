/*
 * Shows an expanded bottom-sheet prompt whose icon, title, text, button labels and cancelability
 * come from navigation arguments. The user's choice is routed to a ValueSink registered under
 * args.handlerId. Each outcome (primary button, secondary button or cancel) posts work through
 * postWhenAttached. That work fetches the handler from DialogHandlers.errorHandler and the stored
 * result from promptHandler, both keyed by the same id. The primary button delivers the result
 * through onError, the secondary through onNext, and cancellation through onComplete. If the
 * handler is absent or is not a ValueSink, the outcome is dropped without notice.
 */
package com.valvinex.components.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import app.binding2.ConstraintButtonImageBinding
import com.valvinex.arch.managers.navigator.DialogHandlers
import com.valvinex.arch.managers.navigator.ValueSink
import com.valvinex.components.extensions.ellipsizeToLines
import com.valvinex.components.extensions.postWhenAttached
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

class PromptDialog : BottomSheetDialogFragment() {

    /**
     * Provides both lookups the run functions need: errorHandler for the sink and promptHandler
     * for the result, each keyed by args.handlerId.
     */
    private val navigator by inject<DialogHandlers>()
    private lateinit var binding : ConstraintButtonImageBinding
    private val args by navArgs<PromptDialogArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ConstraintButtonImageBinding.inflate(inflater, container, false)

        // -1 means no icon
        if (args.icon != -1) {
            binding.imageView.setImageResource(args.icon)
            binding.imageView.setViewTestTag(CommonUiIdentifier.Icon)
        }

        // The argument title goes into subtitleView and the argument text into titleView, which is
        // ellipsized at its end.
        binding.subtitleView.text = args.title
        binding.subtitleView.setViewTestTag(CommonUiIdentifier.TextTitle)
        binding.titleView.ellipsizeToLines(TextUtils.TruncateAt.END)
        binding.titleView.text = args.text
        binding.titleView.setViewTestTag(CommonUiIdentifier.Text)

        // A null label hides its button; if both are null, the sheet can only close by cancelling,
        // and only when args.isCancelable is true.
        binding.secondButton.isVisible = args.okButton != null
        binding.secondButton.text = args.okButton
        binding.secondButton.setViewTestTag(CommonUiIdentifier.ButtonPrimary)

        binding.firstButton.isVisible = args.cancelButton != null
        binding.firstButton.text = args.cancelButton
        binding.firstButton.setViewTestTag(CommonUiIdentifier.ButtonSecondary)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.secondButton.setOnClickListener { onPrimaryClick(it) }
        binding.firstButton.setOnClickListener { onSecondaryClick(it) }
    }

    private fun onPrimaryClick(view: View) {
        // The sink call is deferred through postWhenAttached rather than made directly after
        // dismiss.
        dismiss()
        postWhenAttached { runPrimaryAction() }
    }

    private fun onSecondaryClick(view: View) {
        dismiss()
        postWhenAttached { runSecondaryAction() }
    }

    /**
     * Runs for back-press or outside-tap dismissal, which is possible only when args.isCancelable
     * is true; the button paths call dismiss, which does not trigger onCancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        postWhenAttached { runCancelAction() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            with(behavior) {
                state = BottomSheetBehavior.STATE_EXPANDED
            }
            // Cancelability is set on the dialog object from the arguments, so callers decide
            // whether back or outside taps produce the onComplete outcome.
            isCancelable = args.isCancelable
        }
    }

    /**
     * Hands the stored result to the sink's onError when the primary button is tapped.
     */
    private fun runPrimaryAction() {
        (navigator.errorHandler.peekHandler(args.handlerId) as? ValueSink)?.onError(
            navigator.promptHandler.peekResult(args.handlerId)
        )
    }

    private fun runSecondaryAction() {
        (navigator.errorHandler.peekHandler(args.handlerId) as? ValueSink)?.onNext(
            navigator.promptHandler.peekResult(args.handlerId)
        )
    }

    private fun runCancelAction() {
        (navigator.errorHandler.peekHandler(args.handlerId) as? ValueSink)?.onComplete(
            navigator.promptHandler.peekResult(args.handlerId)
        )
    }
}
