/*
 * Presents a bottom sheet whose icon, texts, button labels and cancelable flag all come from a
 * PromptViewModel. The view model is resolved through Koin using the qualifier name and data from
 * the navigation arguments. It is created on first use, which happens in onCreateDialog because
 * that runs before onCreateView. Button clicks dismiss the sheet and then forward to the view
 * model. Cancelling by back press or outside touch reaches the view model through onCancel.
 */
package com.valvinex.components.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding2.ConstraintButtonImageBinding as PromptDialogBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class KmmPromptDialog : BottomSheetDialogFragment() {

    private val args: KmmPromptDialogArgs by navArgs()

    // Qualifier and parameters are read lazily, once the arguments are available
    private val viewModel: PromptViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(qualifier = named(args.viewModelName), parameters = { parametersOf(args.data) })
    }
    private lateinit var binding: PromptDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PromptDialogBinding.inflate(inflater, container, false)

        // -1 means that no icon is shown
        viewModel.uiData.icon?.takeIf { it != -1 }?.let(binding.imageView::setImageResource)
        binding.titleView.text = viewModel.uiData.title
        binding.subtitleView.text = viewModel.uiData.subTitle
        // The title stays visible even when it is null; only the subtitle is hidden when its value
        // is missing.
        binding.subtitleView.isVisible = viewModel.uiData.subTitle != null

        // secondButton carries the primary action and is hidden when there is no primary label.
        binding.secondButton.isVisible = viewModel.uiData.primaryButtonText != null
        binding.secondButton.text = viewModel.uiData.primaryButtonText

        // firstButton always stays visible; without a secondary label it keeps the text from the
        // layout.
        viewModel.uiData.secondaryButtonText?.let { binding.firstButton.text = it }

        binding.root.setViewTestTag(CommonUiIdentifier.BottomSheet)
        binding.imageView.setViewTestTag(CommonUiIdentifier.Image)
        binding.titleView.setViewTestTag(CommonUiIdentifier.TextTitle)
        binding.secondButton.setViewTestTag(CommonUiIdentifier.ButtonPrimary)
        binding.firstButton.setViewTestTag(CommonUiIdentifier.ButtonSecondary)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.secondButton.setOnClickListener { onPrimaryClick(it) }
        binding.firstButton.setOnClickListener { onSecondaryClick(it) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState)
        .also {
            (it as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Setting this here works because this call creates the view model, so its UiData is
            // already available.
            isCancelable = viewModel.uiData.isCancelable
        }

    /**
     * Only cancellation calls this, not dismiss(), so button clicks do not also report
     * onDismissed.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.onDismissed()
    }

    private fun onPrimaryClick(ignore: View) {
        // Dismisses first, so the sheet is already closing when the view model reacts to the
        // click.
        dismiss()
        viewModel.onPrimaryButtonClick()
    }

    private fun onSecondaryClick(ignore: View) {
        dismiss()
        viewModel.onSecondaryButtonClick()
    }
}
