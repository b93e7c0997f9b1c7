/*
 * Shows the call's video in a compact fragment. The view model's videoStream is collected in the
 * view lifecycle scope, and each event switches between the video renderer and a no-video icon and
 * binds or unbinds the stream. The companion helpers receive the binding as a parameter, so they
 * keep no fragment state.
 */
package com.valvinex.features.videoCall.screens

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.valvinex.android.videoCall.R
import com.valvinex.android.videoCall.databinding.FragmentCallCollapsedBinding
import com.valvinex.base.utils.collectCancelled
import com.valvinex.components.BaseFragment
import com.valvinex.components.extensions.getViewLifecycleScope
import com.valvinex.components.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class CallCollapsedFragment :
  BaseFragment(R.layout.fragment_call_collapsed) {
  private val viewModel by viewModel<CallCollapsedViewModel>()
  val binding: FragmentCallCollapsedBinding by viewBinding(FragmentCallCollapsedBinding::bind)

  /**
   * Collection is tied to the view lifecycle scope, so it starts here once the binding exists. The
   * second callback only unbinds the renderer and leaves visibility unchanged.
   */
  override fun initViews(savedInstanceState: Bundle?) =
    binding.run {
      viewModel
          .videoStream
          .collectCancelled(
            getViewLifecycleScope(),
            { event -> bindVideoStream(this, event) },
            { clearVideoView(this) },
          )
    }

  companion object {
    // Shows the renderer when a stream is present, otherwise the placeholder icon.
    private fun bindVideoStream(
      binding: FragmentCallCollapsedBinding,
      event: VideoStreamEvent?,
    ) {
      val hasStream = event != null
      binding.collapsedVideoView.isVisible = hasStream
      binding.noVideoIcon.isVisible = !hasStream
      // A null event means there is no added stream, so unbinding releases any stream bound by an
      // earlier event.
      if (event != null) {
        binding.collapsedVideoView.bindStream(event.stream)
      } else {
        binding.collapsedVideoView.unbindStream()
      }
    }

    private fun clearVideoView(binding: FragmentCallCollapsedBinding) {
      binding.collapsedVideoView.unbindStream()
    }
  }
}
