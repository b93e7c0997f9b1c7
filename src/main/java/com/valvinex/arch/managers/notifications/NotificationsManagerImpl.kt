/*
 * Turns incoming push messages into system notifications that open the app on a deep link, and
 * keeps the push token in a state flow. The init block ties login changes to Firebase auto-init,
 * reads the token and starts a collector that hands each non-null token to the repository.
 * onNotification drops a message that a registered filter matches or that arrives while user
 * resources hold no value.
 */
package com.valvinex.arch.managers.notifications

import android.Manifest
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import app.file.metadata.FileMetadata
import app.model.hasValue
import com.valvinex.arch.R
import com.valvinex.arch.managers.handlers.HandlerManagerImpl
import com.valvinex.arch.managers.login.LoginListener
import com.valvinex.arch.managers.login.LoginManager
import com.valvinex.arch.repository.RepositoryLookup
import com.valvinex.base.extensions.nullIfBlank
import com.valvinex.base.extensions.resolveColorAttr
import com.valvinex.environment.domain.UserResourcesInMemoryApi
import com.valvinex.utils.extensions.setMessageId
import com.google.firebase.messaging.FirebaseMessaging
import json.DispatchersProvider
import timber.log.Timber

import java.util.Random

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

internal class NotificationsManagerImpl(
    private val context: Context,
    private val userResourcesInMemoryApi: UserResourcesInMemoryApi,
    private val chatActiveHandler: ActiveStateHolder,
    private val repository: RepositoryLookup,
    firebaseMessaging: FirebaseMessaging,
    loginManager: LoginManager,
    private val notificationManager: NotificationManagerCompat,
    platformManager: FileMetadata,
    dispatchersProvider: DispatchersProvider,
) : CoroutineScope, NotificationController {

    override val coroutineContext: CoroutineContext = SupervisorJob() + dispatchersProvider.io()

    /**
     * Holds the registered filters; onNotification casts each entry to NotificationFilter, so only
     * that type may be added.
     */
    private val handler = HandlerManagerImpl()

    override fun getHandler() = handler

    private val stateFlow = MutableStateFlow<String?>(null)

    override fun getStateFlow() = stateFlow

    init {
        loginManager.handler.sendEvent(
            ACTION_LOGIN,
            object : LoginListener {
                override fun onLoggedOut() {
                    // Auto-init goes off before deleting, so Firebase does not generate a fresh
                    // token on its own straight after the deletion.
                    firebaseMessaging.isAutoInitEnabled = false
                    runBlocking {
                        // Waits until the token deletion has completed, whatever its outcome
                        suspendCoroutine { continuation ->
                            firebaseMessaging.deleteToken().addOnCompleteListener {
                                continuation.resume(Unit)
                            }
                        }
                    }
                }

                override fun onLoggedIn() {
                    firebaseMessaging.isAutoInitEnabled = true
                    // The new token goes into stateFlow, which starts a fetch; MutableStateFlow
                    // drops a value equal to the current one, so an unchanged token is not fetched
                    // again.
                    firebaseMessaging.token
                        .addOnSuccessListener { newToken -> stateFlow.value = newToken }
                        .addOnFailureListener { t -> Timber.e(t, "Ошибка доставания firebase token") }
                }
            },
            null
        )

        firebaseMessaging.subscribeToTopic("PUSH_RC")

        // Reads the token at construction too, so a token is published even if no login event ever
        // arrives; failures are only logged.
        firebaseMessaging.token
            .addOnSuccessListener { newToken -> stateFlow.value = newToken }
            .addOnFailureListener { t -> Timber.e(t, "Ошибка доставания firebase token") }

        // collectLatest cancels an unfinished repository.fetch when a newer token is published, so
        // an old token's fetch cannot delay the new one.
        launch {
            stateFlow
                .filterNotNull()
                .collectLatest { token ->
                    repository.fetch(token)
                }
        }

        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            createNotificationChannel(
                name = platformManager.getString(R.string.channel_name),
                description = platformManager.getString(R.string.channel_description)
            )
        }
    }

    /**
     * Null for a null or blank link, so the notification has no tap action; otherwise wraps the
     * app's launch intent with the normalized link and message id.
     */
    private fun createContentIntent(deepLink: String?, messageId: String?): PendingIntent? {
        if (deepLink.isNullOrBlank()) {
            return null
        }

        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)?.apply {
            // Stored as the extra that Intent.deepLink reads before the intent data; https links
            // arrive here rewritten to the valvinex scheme.
            setDeepLink(deepLink.normalizeLink())
            setMessageId(messageId)
        }

        // FLAG_IMMUTABLE: Android 12 and later require a mutability flag on every PendingIntent.
        // A request code of its own keeps each notification's link and push id from being
        // rewritten by a later push, as the random notification id keeps the notification.
        return PendingIntent.getActivity(
            context,
            Random().nextInt(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Registers base_channel, the fallback id in showNotification; creating it again updates name
     * and description but keeps user-changed settings.
     */
    @RequiresApi(VERSION_CODES.O)
    private fun createNotificationChannel(
        name: String,
        description: String
    ) {
        val channelId = "base_channel"

        val descriptionText = description

        val importance = NotificationManagerCompat.IMPORTANCE_DEFAULT

        val channel = NotificationChannel(channelId, name, importance).apply {
            this.description = descriptionText
            enableLights(true)
            enableVibration(true)
            setShowBadge(true)
        }

        notificationManager.createNotificationChannel(channel)
    }

    /**
     * True only with a non-blank title or body, and not for a NotificationType.MESSAGE message
     * while chatActiveHandler reports active; e.g. a titled MESSAGE with isActive true gives
     * false.
     */
    private fun shouldShowNotification(remoteMessage: RemoteMessage): Boolean {
        return (remoteMessage.notification?.title?.nullIfBlank() != null ||
            remoteMessage.notification?.body?.nullIfBlank() != null) &&
            (
                remoteMessage.type != NotificationType.MESSAGE.value ||
                    !chatActiveHandler.isActive().value
                )
    }

    /**
     * Posts on the message's channel or base_channel, grouped by its type or base_type, with a tap
     * intent built from the deeplink_v2 data entry.
     */
    private fun showNotification(remoteMessage: RemoteMessage) {
        val builder = NotificationCompat.Builder(
            context,
            remoteMessage.notification?.channelId ?: "base_channel"
        )
            .setSmallIcon(R.drawable.ic_notification)
            .setAutoCancel(true)
            .setColorized(true)
            .setDefaults(NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS)
            .setColor(context.resolveColorAttr(R.attr.layoutMain))
            .setContentTitle(remoteMessage.notification?.title)
            .setContentText(remoteMessage.notification?.body)
            .setGroup(remoteMessage.type ?: "base_type")
            .setContentIntent(
                createContentIntent(
                    remoteMessage.data["deeplink_v2"],
                    remoteMessage.messageId
                )
            )

        // From API 33 posting needs the POST_NOTIFICATIONS runtime permission; without it the
        // notification is dropped with no error.
        if (VERSION.SDK_INT < VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // A random id under the shared TAG adds each notification beside earlier ones instead
            // of replacing them.
            notificationManager.notify(TAG, Random().nextInt(), builder.build())
        }
    }

    /**
     * Checks run in order: any matching filter consumes the message, and with no filters
     * registered none does; then nothing is shown while userResourcesInMemoryApi has no value.
     */
    override fun onNotification(remoteMessage: RemoteMessage) {
        if (handler.any { (it as NotificationFilter).matches(remoteMessage) }) {
            return
        }

        if (!userResourcesInMemoryApi.hasValue) {
            return
        }

        if (shouldShowNotification(remoteMessage)) {
            showNotification(remoteMessage)
        }
    }

    /**
     * Publishes the given token, which starts a repository fetch unless it equals the current one.
     */
    override fun dismiss(newToken: String) {
        stateFlow.value = newToken
    }

    override fun isEnabled() = notificationManager.areNotificationsEnabled()

    override fun isPermitted() =
        notificationManager.importance == NotificationManagerCompat.IMPORTANCE_LOW

    companion object {

        private val ACTION_LOGIN = NotificationsManagerImpl::class.qualifiedName + ".login"
        private val TAG = NotificationsManagerImpl::class.qualifiedName
    }
}
