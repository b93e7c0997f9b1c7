/*
 * A platform-independent push message: its id, its data entries and optional display fields.
 */
package com.valvinex.arch.managers.notifications

data class RemoteMessage(
    val messageId: String?,
    val data: Map<String, String>,
    val notification: Notification?,
) {

    data class Notification(
        val channelId: String?,
        val title: String?,
        val body: String?,
    )
}
