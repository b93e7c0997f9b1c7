/*
 * Builds and posts the video call's notifications through the Android NotificationManager. The
 * ongoing call is handed to CallService as a foreground service. Channels are created once in the
 * constructor, so on API 26+ every later notification finds its channel already registered. An
 * incoming call is posted directly under one fixed id, with accept and decline actions.
 * createNotification builds the ongoing-call notification for whoever posts it. cancelNotification
 * stops the service first and then clears the incoming notification, so a single call removes both
 * kinds.
 */
package com.valvinex.features.videoCall.managers

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import callresources.CallColors
import resources.CallIcons
import resources.CallStrings
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.base.extensions.resolveColorAttr
import com.valvinex.features.videoCall.screens.IncomingCallActivity
import com.valvinex.videoCall.analytics.reportVoxDebug
import spannable.getSpannable

class CallNotificationManagerImpl(
    private val context: Context,
    private val notificationManager: NotificationManager,
    private val analytics: AnalyticsFlowTracker
) : VideoCallNotifier {

    /**
     * Runs before any method can post, so both channel ids exist before the first notify or
     * foreground start.
     */
    init {
        createChannels()
    }

    override fun showNotification(text: String) {
        analytics.reportVoxDebug("CallNotificationManagerImpl: showOngoingCallNotification")
        val intent = CallService.ongoingCallIntent(context, text)
        // On API 26+ a service started this way must call startForeground shortly afterwards, so
        // the ongoing notification is shown by the service rather than by notify here.
        ContextCompat.startForegroundService(context, intent)
    }

    /**
     * Posts the incoming-call notification, not the ongoing one. Because the id is fixed, each
     * repeated call replaces the previous notification instead of stacking a new one.
     */
    override fun updateNotification(text: String) {
        analytics.reportVoxDebug("CallNotificationManagerImpl: showIncomingCallNotification")
        val notification = buildIncomingNotification(text)
        notificationManager.notify(INCOMING_CALL_NOTIFICATION_ID, notification)
    }

    override fun cancelNotification() {
        analytics.reportVoxDebug("CallNotificationManagerImpl: hideNotifications")
        // The stop request goes through startService. The following call only cancels the
        // incoming-call id.
        context.startService(CallService.stopCallIntent(context))
        dismissAllNotifications()
    }

    override fun dismissAllNotifications() {
        analytics.reportVoxDebug("CallNotificationManagerImpl: hideIncomingCallNotification")
        notificationManager.cancel(INCOMING_CALL_NOTIFICATION_ID)
    }

    private fun buildIncomingNotification(text: String): Notification {
        // Tapping the notification body or the full-screen launch opens the call screen without
        // answering.
        val callScreenPendingIntent = PendingIntent.getActivity(
            context,
            CALL_SCREEN_REQUEST_CODE,
            IncomingCallActivity.Launcher.createIntent(context),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // This intent targets the same activity as the one above and differs only in the
        // autoAnswer extra. PendingIntent identity ignores extras, so with one shared request code
        // FLAG_UPDATE_CURRENT would overwrite one intent's extras with the other's. Request codes
        // 1001 and 1002 keep the two apart.
        val callAcceptFromNotificationPendingIntent = PendingIntent.getActivity(
            context,
            CALL_ACCEPT_REQUEST_CODE,
            IncomingCallActivity.Launcher.createIntent(context, autoAnswer = true),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // This is a service PendingIntent, so request code 0 does not clash with the activity
        // PendingIntents that also use 0.
        val callDeclinePendingIntent = PendingIntent.getService(
            context,
            REQUEST_CODE_UNUSED,
            CallService.rejectCallIntent(context),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat
            .Builder(context, CHANNEL_INCOMING_CALL)
            .setContentTitle(text)
            .setOngoing(true)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setSmallIcon(CallIcons.call)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVibrate(longArrayOf(0L))

        // Full-screen intents need an explicit permission grant on Android 14+
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE ||
            notificationManager.canUseFullScreenIntent()
        ) {
            // When a full-screen intent is not set, the notification still appears, but the call
            // screen is not launched over the lock screen.
            builder.setFullScreenIntent(callScreenPendingIntent, true)
        }

        // Accept opens the activity with auto-answer, while decline goes straight to CallService
        // without opening any UI. Both titles are spannables tinted with their call colour.
        return builder
            .addAction(
                /* icon = */
                CallIcons.accept,
                /* title = */
                getSpannable(context, CallStrings.accept) { addForegroundColor(CallColors.accept) },
                /* pendingIntent = */
                callAcceptFromNotificationPendingIntent
            )
            .addAction(
                /* icon = */
                CallIcons.decline,
                /* title = */
                getSpannable(context, CallStrings.decline) { addForegroundColor(CallColors.decline) },
                /* pendingIntent = */
                callDeclinePendingIntent
            )
            .build()
    }

    private fun createChannels() {
        analytics.reportVoxDebug("CallNotificationManagerImpl: createChannels")
        // Any exception here is only reported, so constructing this class never throws because of
        // channel setup.
        runCatching {
            // Below API 26 there are no channels, and the channel id passed to the builders is
            // ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val incomingCallChannel = NotificationChannel(
                    CHANNEL_INCOMING_CALL,
                    context.getString(CallStrings.incomingCallChannelName),
                    NotificationManager.IMPORTANCE_HIGH
                ).apply {
                    description = context.getString(CallStrings.incomingCallChannelDescription)
                    enableLights(true)
                    lightColor = context.resolveColorAttr(CallColors.channelLight)
                    enableVibration(false)
                    // Once a channel exists on a device, a later createNotificationChannel with
                    // the same id does not change its importance, lights, vibration or DND bypass.
                    // Changing these values therefore needs a new channel id.
                    setBypassDnd(true)
                }
                notificationManager.createNotificationChannel(incomingCallChannel)
                val ongoingCallChannel = NotificationChannel(
                    CHANNEL_ONGOING_CALL,
                    context.getString(CallStrings.ongoingCallChannelName),
                    NotificationManager.IMPORTANCE_DEFAULT
                ).apply {
                    description = context.getString(CallStrings.ongoingCallChannelDescription)
                    enableLights(true)
                    lightColor = Color.BLUE
                }
                notificationManager.createNotificationChannel(ongoingCallChannel)
            }
        }.onFailure { error ->
            analytics.reportVoxDebug("CallNotificationManagerImpl: createChannels onFailure $error")
        }
    }

    /**
     * The content intent reuses the call-screen intent without auto-answer, under request code 0.
     * That request code is distinct from 1001, so it does not replace the incoming notification's
     * PendingIntent.
     */
    override fun createNotification(text: String): Notification {
        val contentIntent = PendingIntent.getActivity(
            context,
            REQUEST_CODE_UNUSED,
            IncomingCallActivity.Launcher.createIntent(context),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        return NotificationCompat
            .Builder(context, CHANNEL_ONGOING_CALL)
            .setContentTitle(context.getString(CallStrings.ongoingCallTitle))
            .setContentText(text)
            .setOngoing(true)
            .setDefaults(NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setSmallIcon(CallIcons.call)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(contentIntent)
            .build()
    }

    companion object {
        /**
         * updateNotification and dismissAllNotifications use this one id, so each new incoming
         * notification replaces the previous one and a single cancel removes it.
         */
        private const val INCOMING_CALL_NOTIFICATION_ID = 100

        private const val CALL_SCREEN_REQUEST_CODE = 1001
        private const val CALL_ACCEPT_REQUEST_CODE = CALL_SCREEN_REQUEST_CODE + 1
        private const val REQUEST_CODE_UNUSED = 0

        /**
         * These ids must match between createChannels and the builders. On API 26+, a notification
         * built with an id that has no registered channel is not shown.
         */
        private const val CHANNEL_INCOMING_CALL = "com.valvinex.feature_video_call.incoming_call"

        private const val CHANNEL_ONGOING_CALL = "com.valvinex.feature_video_call.ongoing_call"
    }
}
