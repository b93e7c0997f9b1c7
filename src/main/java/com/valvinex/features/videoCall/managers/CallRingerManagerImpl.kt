/*
 * Plays the default ringtone in a loop and vibrates in a repeating pattern while a call rings, and
 * stops both on request. start() and stop() only queue START or STOP commands. One coroutine
 * launched at construction builds the MediaPlayer once and then handles the commands in order, so
 * the player and the vibrator are used only from that coroutine. start() queues a command only
 * when notificationsManager.isEnabled() is true and isPermitted() is false.
 */
package com.valvinex.features.videoCall.managers

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.Build
import android.os.VibrationAttributes
import android.os.VibrationEffect
import android.os.Vibrator
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.arch.managers.notifications.NotificationState
import com.valvinex.videoCall.analytics.reportVoxDebug
import json.DispatchersProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class CallRingerManagerImpl(
    private val context: Context,
    private val vibrator: Vibrator,
    dispatchersProvider: DispatchersProvider,
    private val notificationsManager: NotificationState,
    private val analytics: AnalyticsFlowTracker,
) : VideoCallLifecycle, CoroutineScope {
    enum class Commands { START, STOP }

    /**
     * Uses the IO dispatcher, so prepare() on the player runs off the main thread; this Job is the
     * parent of the collector launched in init.
     */
    override val coroutineContext: CoroutineContext = Job() + dispatchersProvider.io()

    /**
     * Unbounded channel: trySend always succeeds, and commands queue in order until the
     * collector below handles them.
     */
    private val commandChannel = Channel<Commands>(Channel.UNLIMITED)

    init {
        launch {
            // Any exception while building the player gives null, and so does a missing default
            // ringtone URI; in both cases the ringer only vibrates.
            val mp = runCatching {
                val uri =
                    RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)
                if (uri != null) {
                    MediaPlayer().apply {
                        setDataSource(context, uri)
                        setAudioAttributes(
                            AudioAttributes.Builder()
                                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING)
                                .build()
                        )
                        isLooping = true
                    }
                } else null
            }.getOrNull()

            // distinctUntilChanged drops a repeated command, so START twice in a row does not call
            // prepare() on a player that is already playing; START, STOP, START still runs all
            // three.
            commandChannel.receiveAsFlow().distinctUntilChanged().collect {
                when (it) {
                    Commands.START -> startAlerts(mp)
                    Commands.STOP -> stopAlerts(mp)
                }
            }
        }
    }

    private fun startAlerts(mp: MediaPlayer?) {
        mp?.apply {
            // prepare() runs on every start because a player that has been stopped must be
            // prepared again before start() works.
            prepare()
            start()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            vibrator.vibrate(
                VibrationEffect.createWaveform(VIBRATION_PATTERN, 0),
                VibrationAttributes.Builder()
                    .setUsage(VibrationAttributes.USAGE_RINGTONE)
                    .build()
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(
                VibrationEffect.createWaveform(VIBRATION_PATTERN, 0),
                AudioAttributes.Builder()
                    .setFlags(6) // FLAG_SECURE | FLAG_SCO
                    .build()
            )
        } else {
            vibrator.vibrate(VIBRATION_PATTERN, 0)
        }
    }

    private fun stopAlerts(mp: MediaPlayer?) {
        // The isPlaying check skips stop() when there is no player or the player never started, as
        // when STOP is the first command.
        if (mp?.isPlaying == true) mp.stop()
        vibrator.cancel()
    }

    override fun start() {
        analytics.reportVoxDebug(
            "CallRingerManagerImpl: start, areNotificationsEnabled: " + notificationsManager.isEnabled()
              + " isDontDisturbEnabled: " + notificationsManager.isPermitted()
        )

        if (notificationsManager.isEnabled() && notificationsManager.isPermitted().not()) {
            commandChannel.trySend(Commands.START)
        }
    }

    override fun stop() {
        commandChannel.trySend(Commands.STOP)
    }

    companion object {
        /**
         * With repeat index 0 the waveform loops until vibrator.cancel(): off 0 ms, on 1000 ms,
         * off 1000 ms, then back to the start.
         */
        private val VIBRATION_PATTERN = longArrayOf(0, 1000, 1000)
    }
}
