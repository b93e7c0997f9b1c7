/*
 * Serializable message status; each constant is encoded by its exact name.
 */
package com.valvinex.chat.network.models

import kotlinx.serialization.Serializable

@Serializable
enum class MessageStatus {
    draft,
    ready,
    sent,
    deleted,
    failed,
    delivered,
    read,
    error_sending
}
