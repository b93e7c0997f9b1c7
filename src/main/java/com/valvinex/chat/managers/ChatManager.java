package com.valvinex.chat.managers;

import com.valvinex.chat.network.models.MessageTopic;

import kotlinx.datetime.Instant;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * connect, loadHistory and sendMessage suspend; the chat they act on is the one set through
 * setChat.
 */
public interface ChatManager {
    void clear();

    Flow observeConnection();

    StateFlow observeMessages();

    StateFlow observeTyping();

    StateFlow<Integer> observeUnread();

    Object sendMessage(String str, Instant dateTime, Continuation continuation);

    void setChat(MessageTopic chat);

    Object connect(Continuation continuation);

    MessageTopic getChat();

    Object loadHistory(Continuation continuation);

    boolean isConnected();

    List getParticipants();
}
