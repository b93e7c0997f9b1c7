/*
 * Enumerates four conversation states: closed, ready to open, opened and paused.
 */
package com.valvinex.chat.domain.usecases

/**
 * Состояния чата
 */
enum class ConversationState {
    Closed,
    ReadyToOpen,
    Opened,
    Paused
}
