/*
 * Holds one chat message for kotlinx.serialization, with optional attachments, status and widgets.
 */
package com.valvinex.chat.network.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * Input missing local_id or created_at fails to decode, since only those lack defaults.
 */
@Serializable
data class Message(
    val uuid: String = "",
    val local_id: String,
    val attachments: Attachments? = null,
    val is_from_patient: Boolean = false,
    val created_at: Instant,
    val body: String = "",
    val status: MessageStatus? = null,
    val widgets: List<Widget>? = null,
    val attachment_url: String? = null,
    val url: String? = null,
    val collection_url: String? = null,
)
