/*
 * Serializable request payload carrying a message body, a local_id and an optional status that
 * defaults to null.
 */
package com.valvinex.chat.network.models

import kotlinx.serialization.Serializable

@Serializable
data class SendMessageRequest(
    val body: String,
    val local_id: String,
    val status: MessageStatus? = null,
)
