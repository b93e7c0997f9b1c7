/*
 * Two lowercase constants for chat analytics: simple and attach.
 */
package com.valvinex.chat.analytics

enum class MessageType {
    simple,
    attach
}
