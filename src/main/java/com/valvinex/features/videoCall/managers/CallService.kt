/*
 * A foreground service driven by the action of each start intent, which the companion factories
 * build. The ongoing-call action shows the notification from VideoCallNotifier with the text extra
 * and puts the service in the foreground. The stop action removes that notification and stops the
 * service. The reject action logs an IncomingClick CANCEL event and calls toggleCamera() on the
 * injected controls. Dependencies come lazily from Koin, and binding is not supported.
 */
package com.valvinex.features.videoCall.managers

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.videoCall.analytics.VideoCallAnalyticsEvent
import com.valvinex.videoCall.analytics.reportVoxDebug
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CallService : Service(), KoinComponent {
    private val callNotificationManager: VideoCallNotifier by inject()
    private val voxCallManager: VideoCallControls by inject()
    private val analytics: AnalyticsFlowTracker by inject()

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        analytics.reportVoxDebug(
            "CallService::onStartCommand " + intent.action
        )
        when (intent.action) {
            ACTION_STOP -> {
                // API 33 and later use the int flag form; on older versions, passing true also
                // removes the notification.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    (this as Service).stopForeground(STOP_FOREGROUND_REMOVE)
                } else {
                    (this as Service).stopForeground(true)
                }
                stopSelf()
            }

            ACTION_REJECT_CALL -> {
                analytics.logEventWithParams(VideoCallAnalyticsEvent.IncomingClick(
                    VideoCallAnalyticsEvent.IncomingClickAction.CANCEL
                ))
                voxCallManager.toggleCamera()
            }

            ACTION_ONGOING_CALL -> {
                // The startForeground overload that takes a service type exists only from API 29.
                // Both branches use notification id 1, so repeated ongoing-call intents update the
                // same notification. A missing extra passes null text to createNotification.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startForeground(
                        1,
                        callNotificationManager.createNotification(intent.extras?.getString(EXTRA_TEXT)),
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL
                    )

                } else {
                    startForeground(
                        1,
                        callNotificationManager.createNotification(intent.extras?.getString(EXTRA_TEXT)),
                    )
                }
            }
        }
        // Any other action does nothing. START_NOT_STICKY means the system does not restart the
        // service after killing it unless new intents are pending.
        return Service.START_NOT_STICKY
    }

    companion object {
        fun ongoingCallIntent(context: Context, text: String): Intent {
            return Intent(context, CallService::class.java).apply {
                action = ACTION_ONGOING_CALL
                putExtra(EXTRA_TEXT, text)
            }
        }

        fun rejectCallIntent(context: Context): Intent {
            return Intent(context, CallService::class.java).apply {
                action = ACTION_REJECT_CALL
            }
        }

        fun stopCallIntent(context: Context): Intent {
            return Intent(context, CallService::class.java).apply {
                action = ACTION_STOP
            }
        }
        private const val EXTRA_TEXT = "extra_text"
        private const val ACTION_STOP = "com.valvinex.videoCall.stop"
        private const val ACTION_ONGOING_CALL = "com.valvinex.videoCall.ongoing_call"
        private const val ACTION_REJECT_CALL = "com.valvinex.videoCall.reject_call"
    }
}
