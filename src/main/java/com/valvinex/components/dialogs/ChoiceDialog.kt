/*
 * Shows a bottom sheet of choices described by a NavigationItem, which it looks up through the
 * injected DialogHandlers using the handler id from the navigation arguments. onCreate resolves
 * the handler, and onCreateView builds the title, subtitle, close button, priority buttons and one
 * button per item. Whether the sheet can be cancelled and whether the close button shows both
 * follow handler.isSelected. Picking any choice dismisses the sheet, then hands the chosen
 * TitledItem to handler.bind through postWhenAttached.
 */
package com.valvinex.components.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.navigation.fragment.navArgs
import app.binding2.FrameContentBinding
import app.navigation.actions.ColorResources
import com.valvinex.arch.managers.navigator.DialogHandlers
import com.valvinex.arch.managers.navigator.NavigationItem
import com.valvinex.arch.managers.navigator.TitledItem
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.onClick
import com.valvinex.components.extensions.postWhenAttached
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.valvinex.utils.extensions.getResourceIdAttr
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.inject

class ChoiceDialog : BottomSheetDialogFragment() {
    private val navigator: DialogHandlers by inject()
    private val navArgs: ChoiceDialogArgs by navArgs()
    private lateinit var binding: FrameContentBinding
    private lateinit var handler: NavigationItem

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When peekHandler returns null, the method returns early through dismiss() and handler
        // stays uninitialized, which is why onCreateView checks it before use.
        handler = navigator.infoHandler.peekHandler(navArgs.handlerId) as NavigationItem? ?: return dismiss()
        isCancelable = handler.isSelected
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FrameContentBinding.inflate(inflater, container, false)
        // Without this guard, reading handler would throw because the lateinit property was never
        // set. The bare inflated layout is returned instead.
        if (!::handler.isInitialized) return binding.root
        val titleView = binding.title
        titleView.text = handler.title
        val textView = binding.text
        textView.text = handler.subtitle
        val closeView = binding.close
        val closeBinding = LifecycleBinding(closeView, viewLifecycleOwner)
        closeView.visibility = if (handler.isSelected) View.VISIBLE else View.GONE
        closeBinding.onClick(::onCloseClicked)
        val priorityButtonBinding = binding.priorityButtons
        // The priority title and children go into the priorityButtons section, and their clicks
        // route to onPriorityButtonClicked.
        ButtonListBinder.bind(
            priorityButtonBinding,
            handler.priorityTitle,
            handler.children,
            ::onPriorityButtonClicked
        )
        // Each item becomes a full-width, wrap-height button appended to buttonContainer in list
        // order. An empty list leaves the container with no buttons.
        handler.items.forEach {
            val button =
                    MaterialButton(requireContext(), null, ColorResources.choiceButtonStyle).apply {
                        setTextAppearance(context.getResourceIdAttr(ColorResources.choiceButtonTextAppearance))
                        text = it.title
                        gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                        // The click lambda captures this item, so each button dispatches its own
                        // TitledItem.
                        setOnClickListener { view -> onButtonClicked(it, view) }
                    }
            binding.buttonContainer.addView(
                    button,
                    LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
            )
        }

        val rootView = binding.root
        rootView.setViewTestTag(CommonUiIdentifier.BottomSheet)
        titleView.setViewTestTag(CommonUiIdentifier.TextTitle)
        textView.setViewTestTag(CommonUiIdentifier.TextSubtitle)
        closeView.setViewTestTag(CommonUiIdentifier.ButtonDecline)
        // The ButtonSubmit tag is set on the container, not on the individual item buttons.
        binding.buttonContainer.setViewTestTag(CommonUiIdentifier.ButtonSubmit)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // For example, a screen 2400 px tall caps the sheet at 1920 px. toInt truncates any
        // fraction.
        val dm = requireContext().resources.displayMetrics
        // Sheet height is derived from 80% of the screen height
        dialog.behavior.setMaxHeight((dm.heightPixels * 0.8).toInt())
        return dialog
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * The sheet is dismissed first, and handler.bind is deferred through postWhenAttached rather
     * than called inline.
     */
    private fun onPriorityButtonClicked(item: TitledItem) {
        dismiss()
        postWhenAttached { dispatchAction(item) }
    }

    private fun dispatchAction(item: TitledItem) {
        handler.bind(item)
    }

    /**
     * This follows the same dismiss-then-post order as priority buttons and ends in the same
     * handler.bind call.
     */
    private fun onButtonClicked(item: TitledItem, view: View) {
        dismiss()
        postWhenAttached { dispatchButtonAction(item) }
    }

    private fun dispatchButtonAction(item: TitledItem) {
        handler.bind(item)
    }
}
