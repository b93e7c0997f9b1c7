/*
 * Two message sending modes: user-only, or left undefined.
 */
package com.valvinex.arch.managers.navigator

enum class MessageSendMode {
    ONLY_USER,
    UNDEFINED,
}
