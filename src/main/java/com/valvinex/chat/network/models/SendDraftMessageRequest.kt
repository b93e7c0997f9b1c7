/*
 * Request body that carries a local message id, with its status defaulting to draft.
 */
package com.valvinex.chat.network.models

import kotlinx.serialization.Serializable

@Serializable
data class SendDraftMessageRequest(
    val local_id: String,
    val status: MessageStatus = MessageStatus.draft,
)
