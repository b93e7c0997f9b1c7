/*
 * Maps a Firebase push message onto the app's RemoteMessage.
 */
package com.valvinex.arch.managers.notifications

import com.google.firebase.messaging.RemoteMessage as FirebaseRemoteMessage

internal fun FirebaseRemoteMessage.toRemoteMessage(): RemoteMessage = toRemoteMessage(this)

/**
 * Notification is never null here, only its fields; JvmName avoids a JVM signature clash with the
 * same-named extension.
 */
@JvmName("mapRemoteMessage")
private fun toRemoteMessage(remoteMessage: FirebaseRemoteMessage): RemoteMessage =
    RemoteMessage(
        messageId = remoteMessage.messageId,
        data = remoteMessage.data,
        notification = RemoteMessage.Notification(
            channelId = remoteMessage.notification?.channelId,
            title = remoteMessage.notification?.title,
            body = remoteMessage.notification?.body,
        )
    )
