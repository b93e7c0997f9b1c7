/*
 * Declares one suspending call that loads history for a chat id.
 */
package com.valvinex.chat.domain.usecases;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface LoadHistoryUseCase {
    Object loadHistory(String chatId, Continuation<? super Unit> continuation);
}
