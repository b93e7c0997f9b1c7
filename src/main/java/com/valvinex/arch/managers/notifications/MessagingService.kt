/*
 * Receives Firebase Cloud Messaging callbacks and hands them to a NotificationController that Koin
 * injects lazily. Each incoming message is logged, converted with toRemoteMessage and forwarded,
 * and each new token is passed to dismiss.
 */
package com.valvinex.arch.managers.notifications

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import logging.Logger
import org.koin.android.ext.android.inject

class MessagingService : FirebaseMessagingService() {
    private val navigator: NotificationController by inject()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.debug(remoteMessage.toString())
        navigator.onNotification(remoteMessage.toRemoteMessage())
    }

    override fun onNewToken(newToken: String) {
        navigator.dismiss(newToken)
    }
}
