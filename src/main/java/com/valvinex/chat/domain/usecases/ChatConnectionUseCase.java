package com.valvinex.chat.domain.usecases;

import com.valvinex.chat.network.models.MessageTopic;

import kotlinx.coroutines.H_2;
import kotlinx.coroutines.flow.s_2;

import pb.l_2;

/**
 * Connection lifecycle for one chat session: connect within a scope, then reconnect or disconnect
 * as needed.
 */
public interface ChatConnectionUseCase {
    s_2 observeState();

    kotlinx.coroutines.flow.d_2 observeMessages();

    void connect(H_2 scope,
            kotlinx.coroutines.flow.d_2 flow,
            l_2 block, l_2 block2);

    void reconnect();

    void disconnect();

    void setSession(MessageTopic session);

    MessageTopic getSession();

    kotlinx.coroutines.flow.d_2 observeEvents();

    boolean isEnabled();
}
