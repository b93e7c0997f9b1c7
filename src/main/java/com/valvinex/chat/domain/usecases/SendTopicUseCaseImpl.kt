/*
 * Loads a chat's messages from the repository and does nothing when the chat id is null.
 */
package com.valvinex.chat.domain.usecases

import com.valvinex.chat.repository.ChatRepository

class SendTopicUseCaseImpl(
    private val repository: ChatRepository,
) : LoadHistoryUseCase {
    override suspend fun loadHistory(chatId: String?) {
        if (chatId == null) return
        repository.getMessages(chatId)
    }
}
