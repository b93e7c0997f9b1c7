/*
 * Shows a fully expanded bottom sheet built from navigation arguments: an optional icon, an
 * optional title, a text body and one button. When the arguments carry a handler id, the FlowGate
 * found through the injected DialogHandlers decides whether the sheet can be cancelled. Pressing
 * the button resets that gate and then dismisses the sheet. The handler is looked up again on
 * every access rather than cached, so view setup and the click each query DialogHandlers on their
 * own.
 */
package com.valvinex.components.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import app.binding2.ConstraintImageButtonBinding
import strings.R as SR
import com.valvinex.arch.managers.navigator.DialogHandlers
import com.valvinex.arch.managers.navigator.FlowGate
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

class InfoDialog : BottomSheetDialogFragment() {

    private val navArgs: InfoDialogArgs by navArgs()
    private val navigator: DialogHandlers by inject()

    // Handler registered under the id passed in the arguments, if any
    private val findHandler: FlowGate? get() =
        navArgs.handlerId?.let { id -> navigator.promptHandler.peekHandler(id) as FlowGate? }

    private lateinit var binding: ConstraintImageButtonBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ConstraintImageButtonBinding.inflate(inflater, container, false)

        // An icon equal to ResourcesCompat.ID_NULL hides the image view instead of loading a
        // resource.
        val hasIcon = navArgs.icon != ResourcesCompat.ID_NULL
        binding.image.isVisible = hasIcon
        if (hasIcon) binding.image.setImageResource(navArgs.icon)

        // Without a handler the dialog keeps its default cancelable setting.
        findHandler?.let { isCancelable = it.isAllowed }

        binding.title.text = navArgs.title
        binding.title.isVisible = navArgs.title != null

        binding.text.text = navArgs.text
        binding.text.textAlignment = AlignmentMapper.toViewTextAlignment(navArgs.textAlignment)
        // A null button label falls back to the shared close action string.
        binding.ok.text = navArgs.button ?: getString(SR.string.action_close)


        binding.root.setViewTestTag(CommonUiIdentifier.BottomSheet)
        binding.title.setViewTestTag(CommonUiIdentifier.TextTitle)
        binding.text.setViewTestTag(CommonUiIdentifier.TextSubtitle)
        binding.ok.setViewTestTag(CommonUiIdentifier.ButtonSubmit)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ok.setOnClickListener { onOkClick(it) }
    }

    /**
     * Forces the sheet fully open instead of stopping at its peek height; the cast holds because a
     * bottom sheet fragment builds a BottomSheetDialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState)
        .also { (it as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED }

    private fun onOkClick(ignore: View) {
        // The gate is reset before dismissing; with no handler id the button only closes the
        // sheet.
        findHandler?.reset()
        dismiss()
    }
}
