/*
 * Chat payload whose message list defaults to empty when missing; meta is required.
 */
package com.valvinex.chat.network.models

import kotlinx.serialization.Serializable

@Serializable
public data class ChatResponse(
    val data: List<Message> = listOf(),
    val meta: MetaChat,
)
