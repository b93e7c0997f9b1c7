/*
 * Shows a bottom sheet with camera, file and picture attachment options and reports the user's
 * choice to the parent fragment. createBinding looks up the parent as an AttachListener and wires
 * each button to pass on its label text. After that it dismisses the sheet unless
 * setDismissAfterAction(false) was called. A cancel reaches the listener through onCancelled,
 * while every dismissal runs the separate callback from setOnDismissListener.
 */
package com.valvinex.components.dialogs.attach

import android.content.DialogInterface
import android.os.Bundle
import com.valvinex.android.components.databinding.DialogAttachBinding
import com.valvinex.components.KoinBottomSheetDialogFragment
import com.valvinex.components.ViewBindingFactory
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.onClick
import com.valvinex.components.extensions.textString
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import app.navigation.actions.LayoutRes

class AttachDialog : KoinBottomSheetDialogFragment() {
    private val layoutId: Int = LayoutRes.dialogAttach
    val binding: DialogAttachBinding by ViewBindingFactory.viewBindingProperty(DialogAttachBinding::bind)
    override val layoutResId get() = layoutId

    private var listener: AttachListener? = null
    private var onDismissListener: (() -> Unit)? = null
    /**
     * This is read at click time, so changing it while the sheet is showing affects the next
     * click.
     */
    private var dismissAfterAction: Boolean = true

    override fun createBinding(savedInstanceState: Bundle?): DialogAttachBinding = with(binding) {
        // The listener is resolved from the parent fragment whenever the binding is built. If the
        // parent does not implement AttachListener, clicks still dismiss the sheet but notify no
        // one.
        listener = parentFragment as? AttachListener

        // Each button passes its own label text to the parent fragment
        LifecycleBinding(cameraButton, viewLifecycleOwner).onClick {
            listener?.onCameraClicked(cameraButton.textString)
            if (dismissAfterAction) {
                dismiss()
            }
        }
        LifecycleBinding(fileButton, viewLifecycleOwner).onClick {
            listener?.onFileClicked(fileButton.textString)
            if (dismissAfterAction) {
                dismiss()
            }
        }
        LifecycleBinding(pictureButton, viewLifecycleOwner).onClick {
            listener?.onPictureClicked(pictureButton.textString)
            if (dismissAfterAction) {
                dismiss()
            }
        }

        // Test tags let UI tests find the sheet and each of its buttons.
        root.setViewTestTag(CommonUiIdentifier.BottomSheet)
        cameraButton.setViewTestTag(CommonUiIdentifier.ButtonAttachmentCamera)
        fileButton.setViewTestTag(CommonUiIdentifier.ButtonAttachmentFile)
        pictureButton.setViewTestTag(CommonUiIdentifier.ButtonAttachmentPicture)
        this
    }

    fun setDismissAfterAction(flag: Boolean) {
        dismissAfterAction = flag
    }

    fun setOnDismissListener(callback: (() -> Unit)?) {
        onDismissListener = callback
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Button clicks end through dismiss(), which does not count as a cancel, so onCancelled
        // reports only a sheet closed without a choice.
        listener?.onCancelled()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal, including those that follow a button click.
        onDismissListener?.invoke()
    }

    interface AttachListener {
        fun onFileClicked(tag: String)
        fun onCameraClicked(tag: String)
        fun onPictureClicked(tag: String)
        fun onCancelled()
    }

    companion object
}
