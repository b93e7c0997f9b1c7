/*
 * Serializable request payload whose only field is a required MessageStatus.
 */
package com.valvinex.chat.network.models

import kotlinx.serialization.Serializable

@Serializable
data class SendMessageStatusRequest(
    val status: MessageStatus,
)
