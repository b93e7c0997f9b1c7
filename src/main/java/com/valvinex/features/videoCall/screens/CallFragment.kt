/*
 * Runs the in-call screen. It shows a local stream in a small renderer and a remote stream in a
 * large one, mirrors microphone and camera state onto buttons, and forwards taps to CallViewModel.
 * initViews wires the click handlers and then starts bindControls and bindStreams, which collect
 * in the view lifecycle scope. Add and Remove stream events show or hide the renderers, and a
 * cancelled stream collection unbinds its renderer. Minimizing closes the host activity through
 * VideoCallScreenCallbacks.
 */
package com.valvinex.features.videoCall.screens

import android.Manifest
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.transition.TransitionManager
import call.VideoStream
import com.valvinex.android.videoCall.databinding.FragmentCallBinding
import com.valvinex.arch.PermissionRequester
import com.valvinex.base.utils.collect
import com.valvinex.base.utils.collectCancelled
import com.valvinex.components.BaseFragment
import com.valvinex.components.dialogs.create
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.applyBottomInsetMargin
import com.valvinex.components.extensions.bindText
import com.valvinex.components.extensions.onClick
import com.valvinex.components.extensions.getViewLifecycleScope
import com.valvinex.components.extensions.visibility
import com.valvinex.components.viewBinding
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.CallIcons
import resources.CallLayouts
import resources.CallStrings
import s2.ResourceIds

class CallFragment : BaseFragment(CallLayouts.fragment_call) {

    private val viewModel by viewModel<CallViewModel>()
    val binding: FragmentCallBinding by viewBinding(FragmentCallBinding::bind)
    /**
     * The trailing lambda calls toggleCamera. It is requested only from the video button while the
     * camera is off, so when it runs it turns the camera on.
     */
    private val cameraPermission = PermissionRequester(
        this,
        Manifest.permission.CAMERA,
        create(
            true,
            CallStrings.cameraPermissionTitle,
            CallStrings.cameraPermissionMessage,
            CallIcons.cameraPermission
        )
    ) { viewModel.toggleCamera() }

    init {
        // Set in init, so the flag is in place before any view is created.
        setAppBarEnabledFlag(false)
    }

    /**
     * Showing this screen directly is not supported: the call is minimized silently, the host
     * closes the call screen, and the method always returns true.
     */
    override fun isScopeShownDirectly(): Boolean {
        viewModel.minimizeSilently()
        closeHost()

        return true
    }

    // Swaps the streams shown in the small and the large renderer.
    private fun rebindVideoViews() {
        // as? gives null when a renderer has no tag or a tag of another type, and the other
        // renderer then stays empty after the swap.
        val smallStream = (binding.smallVideoView.getTag(ResourceIds.video_stream_tag) as? VideoStream)
        val largeStream = (binding.largeVideoView.getTag(ResourceIds.video_stream_tag) as? VideoStream)

        // Both renderers are unbound before either rebinds, so a stream is never bound to two
        // renderers at once. For example, small holding local A and large holding remote B ends
        // with B small and A large.
        binding.smallVideoView.unbindStream()
        binding.largeVideoView.unbindStream()

        smallStream?.let { binding.largeVideoView.bindStream(it) }
        largeStream?.let { binding.smallVideoView.bindStream(it) }
    }

    private fun toggleButtons() {
        // Animates the change on the fragment root, which must be a ViewGroup for this cast.
        TransitionManager.beginDelayedTransition(view as ViewGroup)
        // GONE rather than INVISIBLE, so the hidden buttons also give up their layout space.
        binding.buttonsGroup.visibility = if (binding.buttonsGroup.isVisible) View.GONE else View.VISIBLE
    }

    private fun bindControls() {
        // Each emission updates both the icon and the label, so they never disagree. Camera state
        // below follows the same pattern.
        viewModel.getMicrophoneOn().collect(getViewLifecycleScope()) { isMicrophoneOn ->
            with(binding.muteAudio) {
                setIconResource(if (isMicrophoneOn) CallIcons.microphoneOn else CallIcons.microphoneOff)
                text = getString(if (isMicrophoneOn) CallStrings.microphoneOn else CallStrings.microphoneOff)
            }
        }

        viewModel.getCameraOn().collect(getViewLifecycleScope()) { isCameraOn ->
            with(binding.videoOnOff) {
                setIconResource(if (isCameraOn) CallIcons.cameraOn else CallIcons.cameraOff)
                text = getString(if (isCameraOn) CallStrings.cameraOn else CallStrings.cameraOff)
            }
        }

        // The info view is visible only while call info is non-null. filterNotNull keeps null out
        // of bindText, so the last text stays but is hidden.
        LifecycleBinding(binding.callInfo, viewLifecycleOwner).apply {
            visibility(viewModel.getCallInfo().map { it != null })
            bindText(viewModel.getCallInfo().filterNotNull())
        }
    }

    private fun bindStreams() {
        // Participant events drive the small renderer and video events drive the large one. The
        // second lambda unbinds the matching renderer.
        viewModel.getParticipantState().collectCancelled(
            getViewLifecycleScope(),
            { handleSmallStream(it) },
            { clearSmallVideo() }
        )

        viewModel.getVideoState().collectCancelled(
            getViewLifecycleScope(),
            { handleLargeStream(it) },
            { clearLargeVideo() }
        )
    }

    private fun handleSmallStream(state: VideoStreamEvent.Local?) {
        // A null event is ignored and leaves the renderer as it is.
        if (state == null) {
            return
        }

        when (state.action) {
            VideoStreamAction.Add -> {
                // The small renderer is shown and hidden through its container, while the large
                // renderer toggles the view itself.
                binding.smallVideoContainer.isVisible = true
                binding.smallVideoView.bindStream(state.stream)
            }
            VideoStreamAction.Remove -> {
                binding.smallVideoView.unbindStream(state.stream)
                binding.smallVideoContainer.isVisible = false
            }
        }
    }

    private fun clearSmallVideo() {
        binding.smallVideoView.unbindStream()
    }

    private fun handleLargeStream(state: VideoStreamEvent.Remote?) {
        if (state == null) {
            return
        }

        when (state.action) {
            VideoStreamAction.Add -> {
                binding.largeVideoView.isVisible = true
                binding.largeVideoView.bindStream(state.stream)
            }
            VideoStreamAction.Remove -> {
                binding.largeVideoView.unbindStream(state.stream)
                binding.largeVideoView.isVisible = false
            }
        }
    }

    private fun clearLargeVideo() {
        binding.largeVideoView.unbindStream()
    }

    override fun initViews(savedInstanceState: Bundle?) = binding.run {
        // Taps on the root and on the large video both toggle the button group.
        LifecycleBinding(root, viewLifecycleOwner).onClick {
            toggleButtons()
        }

        // The small container switches streams instead of toggling buttons.
        LifecycleBinding(smallVideoContainer, viewLifecycleOwner).onClick {
            viewModel.trackSwitchClick()
            rebindVideoViews()
        }

        LifecycleBinding(largeVideoView, viewLifecycleOwner).onClick {
            toggleButtons()
        }

        // Keeps the hang-up button clear of the bottom system inset.
        hangup.applyBottomInsetMargin()

        LifecycleBinding(hangup, viewLifecycleOwner).onClick {
            viewModel.finishCall()
        }

        LifecycleBinding(muteAudio, viewLifecycleOwner).onClick {
            viewModel.toggleMicrophone()
        }

        LifecycleBinding(switchCamera, viewLifecycleOwner).onClick {
            viewModel.flipCamera()
        }

        LifecycleBinding(videoOnOff, viewLifecycleOwner).onClick {
            viewModel.trackVideoClick()
            // Turning the camera on needs the camera permission first.
            if (!viewModel.getCameraOn().value) {
                cameraPermission.requestPermission()
            } else {
                viewModel.toggleCamera()
            }
        }

        // Unlike isScopeShownDirectly, this path calls minimize rather than minimizeSilently.
        LifecycleBinding(localVideoContainer, viewLifecycleOwner).onClick {
            viewModel.minimize()
            closeHost()
        }

        // Collection starts only after all click handlers are attached.
        bindControls()
        bindStreams()
    }

    /**
     * The safe cast makes this do nothing when the activity is absent or does not implement
     * VideoCallScreenCallbacks.
     */
    private fun closeHost() {
        (activity as? VideoCallScreenCallbacks)?.closeScreen()
    }
}
