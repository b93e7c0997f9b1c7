/*
 * Shows the incoming-call screen and drives it from a view model shared with the hosting activity.
 * The status icon, status text, connecting icon and the visibility of the call buttons are bound
 * to view model values for the view's lifecycle. Answering from the button, from the autoAnswer
 * argument or from the permission dialog always goes through one microphone permission request,
 * whose trailing action calls answerCall. Rejecting from the screen calls onRejectClick, while
 * declining from the permission dialog calls rejectWithoutTracking.
 */
package com.valvinex.features.videoCall.screens

import android.Manifest
import android.os.Bundle
import androidx.navigation.fragment.navArgs
import com.valvinex.arch.PermissionRequester
import com.valvinex.components.BaseFragment
import com.valvinex.components.dialogs.PermissionDeniedDialog
import com.valvinex.components.dialogs.create
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.bindBackground
import com.valvinex.components.extensions.bindText
import com.valvinex.components.extensions.onClick
import com.valvinex.components.extensions.visibility
import com.valvinex.components.viewBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import resources.CallIcons
import resources.CallLayouts
import resources.CallStrings
import app.binding3.FragmentIncomingCallBinding

class IncomingCallFragment : BaseFragment(CallLayouts.fragment_incoming_call), PermissionDeniedDialog.Listener {

    private val navArgs by navArgs<IncomingCallFragmentArgs>()
    private val viewModel: IncomingCallViewModel by activityViewModel()
    val binding by viewBinding(FragmentIncomingCallBinding::bind)
    /**
     * Asks for RECORD_AUDIO and calls answerCall in its trailing lambda; create builds the
     * denied-permission dialog from the microphone title, message and icon.
     */
    private val permissionRequester = PermissionRequester(
        this,
        Manifest.permission.RECORD_AUDIO,
        create(
            true,
            CallStrings.microphone_permission_title,
            CallStrings.microphone_permission_message,
            CallIcons.microphone_permission_icon
        )
    ) { viewModel.answerCall() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is true only when the fragment is being restored from saved state, so the view
        // model can tell a fresh show from a recreation.
        viewModel.trackDismiss(savedInstanceState != null)
        // With autoAnswer set, the request starts in onCreate before any view exists, without
        // waiting for the answer button.
        if (navArgs.autoAnswer) {
            permissionRequester.requestPermission()
        }
    }

    override fun initViews(savedInstanceState: Bundle?) = binding.run {
        LifecycleBinding(topImage, viewLifecycleOwner).bindBackground(viewModel.statusIcon)
        LifecycleBinding(subtitle, viewLifecycleOwner).bindText(viewModel.statusText)
        val connectingIconBinding = LifecycleBinding(connectingIcon, viewLifecycleOwner)
        connectingIcon.setImageResource(viewModel.screenIcon)
        connectingIconBinding.visibility(viewModel.isConnecting)
        LifecycleBinding(buttonsGroup, viewLifecycleOwner).visibility(viewModel.showCall)
        LifecycleBinding(answerCall, viewLifecycleOwner).onClick {
            viewModel.onAcceptClick()
            // onAcceptClick runs before the request, so the view model sees the accept even if
            // permission is then denied.
            permissionRequester.requestPermission()
        }
        LifecycleBinding(rejectCall, viewLifecycleOwner).onClick { viewModel.onRejectClick() }
    }

    /**
     * The dialog's primary action asks again for the same permission.
     */
    override fun onPrimaryAction(permission: String) {
        permissionRequester.requestPermission()
    }

    /**
     * The dialog's secondary action drops the call through rejectWithoutTracking instead of the
     * reject button's onRejectClick.
     */
    override fun onSecondaryAction(permission: String) {
        viewModel.rejectWithoutTracking()
    }
}
