/*
 * Declares the chat connection contract: a string state and a boolean message flow to observe,
 * commands to connect, reconnect and disconnect, a settable MessageTopic session, and a stream of
 * ConversationState events.
 */
package com.valvinex.chat.domain.usecases;

import com.valvinex.chat.network.models.MessageTopic;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ChatConnectionUseCase {
    StateFlow<String> observeState();

    kotlinx.coroutines.flow.Flow<Boolean> observeMessages();

    /**
     * Takes the caller's scope, a string flow and two callbacks on MessageTopic; only the first
     * callback must return Unit.
     */
    void connect(CoroutineScope scope,
            kotlinx.coroutines.flow.Flow<String> flow,
            Function1<? super MessageTopic, Unit> block, Function1<? super MessageTopic, ?> block2);

    void reconnect();

    void disconnect();

    void setSession(MessageTopic session);

    MessageTopic getSession();

    kotlinx.coroutines.flow.Flow<ConversationState> observeEvents();

    boolean isEnabled();
}
