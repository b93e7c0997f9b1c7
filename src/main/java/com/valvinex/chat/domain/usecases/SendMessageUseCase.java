/*
 * Declares one suspending send that takes a body, a local id, a topic slug and a send mode, and
 * resumes with a RetryResult.
 */
package com.valvinex.chat.domain.usecases;

import com.valvinex.arch.managers.navigator.MessageSendMode;

import com.valvinex.arch.RetryResult;

import kotlin.coroutines.Continuation;

public interface SendMessageUseCase {
    Object sendMessage(String body, String localId, String topicSlug, MessageSendMode mode, Continuation<? super RetryResult> continuation);
}
