/*
 * Serializable topic record; all three fields are required when decoding.
 */
package com.valvinex.chat.network.models

import kotlinx.serialization.Serializable

@Serializable
data class MessageTopic(
    val uuid: String,
    val name: String,
    val slug: String,
)
