/*
 * Shows a bottom sheet that explains a denied permission and cannot be cancelled or swiped away.
 * Its text, button labels and icon come from navigation arguments, which the companion show
 * function builds from string resources. The fragment that opens it becomes its parent and, if it
 * implements Listener, receives each button tap along with the permission string. When the
 * permission is denied forever, the primary button navigates back through MapNavigator and the
 * listener is not told. The binding is inflated in onCreateView, and onViewCreated needs it to
 * wire the click handlers.
 */
package com.valvinex.components.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.binding2.LinearImageButtonBinding
import app.navigation.actions.StringRes
import com.valvinex.arch.managers.navigator.MapNavigator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

class PermissionDeniedDialog : BottomSheetDialogFragment() {

    /**
     * Button callbacks for the host fragment, each given args.permission so one host can handle
     * several permissions.
     */
    interface Listener {
        fun onPrimaryAction(permission: String)
        fun onSecondaryAction(permission : String)
    }

    private val navigator by inject<MapNavigator>()

    private val args by navArgs<PermissionDeniedDialogArgs>()
    private lateinit var binding : LinearImageButtonBinding
    /**
     * Stays null when the parent fragment does not implement Listener, and then button taps only
     * dismiss the sheet (plus navigate back in the denied-forever case).
     */
    private var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Blocks back-press and outside-tap dismissal, so a button is the only way to close the
        // sheet.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LinearImageButtonBinding.inflate(inflater, container, false)
        // An icon of 0 means none, because show maps a null iconRes to 0, so the image view is
        // hidden in that case.
        binding.imageView.isVisible = args.icon != 0
        if (args.icon != 0) binding.imageView.setImageResource(args.icon)
        binding.textView.text = args.text

        binding.secondButton.text = args.okButton

        binding.firstButton.text = args.cancelButton

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A safe cast, so a missing parent or a parent without Listener leaves listener null and
        // calls are skipped.
        listener = parentFragment as? Listener
        binding.secondButton.setOnClickListener { onPrimaryClick(it) }
        binding.firstButton.setOnClickListener { onSecondaryClick(it) }
    }

    private fun onPrimaryClick(view: View) {
        dismiss()
        // When the permission is denied forever, the primary action goes back rather than asking
        // the listener to request again.
        if (args.isDeniedForever) {
            navigator.goBack()
        } else
            listener?.onPrimaryAction(args.permission)
    }

    private fun onSecondaryClick(view: View) {
        dismiss()
        listener?.onSecondaryAction(args.permission)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            with(behavior) {
                state = BottomSheetBehavior.STATE_EXPANDED
                // Together with isCancelable false, this keeps the user from swiping the sheet
                // away.
                isHideable = false
            }
        }
    }

    companion object {

        /**
         * The dialog is shown in fragment's child fragment manager, which makes fragment the
         * parentFragment that onViewCreated casts to Listener.
         */
        fun show(
            fragment: Fragment,
            permission: String,
            isDeniedForever: Boolean,
            messageRes: Int?,
            cancelRes: Int?,
            iconRes: Int?
        ) {
            PermissionDeniedDialog().apply {
                arguments = PermissionDeniedDialogArgs(
                    permission,
                    isDeniedForever,
                    text = buildString {
                        // A null messageRes falls back to the default message. When denied
                        // forever, a blank line and the denied-forever message are appended, so
                        // the text reads "message, empty line, forever message".
                        append(fragment.getString(messageRes ?: StringRes.permissionDeniedMessage))
                        if (isDeniedForever) {
                            append("\n\n")
                            append(fragment.getString(StringRes.permissionDeniedForeverMessage))
                        }
                    },
                    okButton = fragment.getString(
                        if (isDeniedForever) {
                            StringRes.permissionDeniedForeverButton
                        } else {
                            StringRes.permissionDeniedButton
                        }
                    ),
                    cancelButton = fragment.getString(cancelRes ?: StringRes.permissionDeniedCancel),
                    icon = iconRes ?: 0
                ).toBundle()
            }.show(fragment.childFragmentManager, null)
        }
    }

}
