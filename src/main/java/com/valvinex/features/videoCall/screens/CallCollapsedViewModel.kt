/*
 * Reduces two VideoCallControls flows, micStateFlow first and cameraStateFlow second, to one
 * nullable event that keeps only Add actions. Because combine is used, nothing is emitted until
 * both flows have emitted once.
 */
package com.valvinex.features.videoCall.screens

import androidx.lifecycle.ViewModel
import com.valvinex.features.videoCall.managers.VideoCallControls
import kotlinx.coroutines.flow.combine

internal class CallCollapsedViewModel(
  private val callManager: VideoCallControls,
) : ViewModel() {
  // Prefers an added stream from the first flow, falling back to the second.
  val videoStream = combine(
      localVideoFlow,
      remoteVideoFlow,
    ) { localEvent, remoteEvent ->
      localEvent.filterAddAction() ?: remoteEvent.filterAddAction()
    }

  /**
   * These are getter-only properties, so the videoStream initializer above can read them even
   * though they are declared after it.
   */
  private val remoteVideoFlow
    get() = callManager.cameraStateFlow

  private val localVideoFlow
    get() = callManager.micStateFlow

  private fun VideoStreamEvent?.filterAddAction() =
    when {
      this == null -> null
      this.action != VideoStreamAction.Add -> null
      else -> this
    }
}
