/*
 * Listens for pushed messages of type policy_slot_update and reloads the auth environment in the
 * background for each one. It registers itself with the notification handler when constructed.
 * matches() claims such a message and starts the reload without waiting for it to finish.
 */
package com.valvinex.arch.managers.pushNotifications

import com.valvinex.arch.managers.notifications.NotificationState
import com.valvinex.arch.managers.notifications.RemoteMessage
import com.valvinex.arch.managers.notifications.type
import com.valvinex.environment.domain.EnvironmentConfig
import json.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class PolicySlotUpdateNotificationHandlerImpl(
    private val loadAuthEnvironment: EnvironmentConfig,
    notificationsManager: NotificationState,
    dispatchersProvider: DispatchersProvider,
) : CoroutineScope,
    PushNotificationFilter {

    /**
     * SupervisorJob keeps one failed reload from cancelling the scope for later messages. The
     * context is declared before init, so it exists before registration can route a message here.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + dispatchersProvider.io()

    init {
        notificationsManager.handler.register(NOTIFICATION_TYPE, this, null)
    }

    override fun matches(remoteMessage: RemoteMessage): Boolean =
        when (remoteMessage.type) {
            "policy_slot_update" -> {
                launch {
                    loadAuthEnvironment()
                }

                true
            }
            else -> false
        }

    companion object {
        private val NOTIFICATION_TYPE = PolicySlotUpdateNotificationHandlerImpl::class.simpleName + ".notification"
    }
}
