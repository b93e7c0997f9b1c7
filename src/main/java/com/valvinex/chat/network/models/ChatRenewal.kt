/*
 * Serializable enum whose constant names are its wire values, so renaming a constant changes the
 * encoding.
 */
package com.valvinex.chat.network.models

import kotlinx.serialization.Serializable

@Serializable
enum class ChatRenewal {
    silently,
    ask_reopening,
    ask_topic,
}
