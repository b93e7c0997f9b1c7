package com.valvinex.chat.managers;

import com.valvinex.chat.network.models.MessageTopic;

import app.datetime2.VisitDateTime;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.s_2;

/**
 * connect, loadHistory and sendMessage suspend; the chat they act on is the one set through
 * setChat.
 */
public interface ChatManager {
    void clear();

    kotlinx.coroutines.flow.d_2 observeConnection();

    s_2 observeMessages();

    s_2 observeTyping();

    s_2 observeUnread();

    Object sendMessage(String str, VisitDateTime dateTime, Continuation continuation);

    void setChat(MessageTopic chat);

    Object connect(Continuation continuation);

    MessageTopic getChat();

    Object loadHistory(Continuation continuation);

    boolean isConnected();

    List getParticipants();
}
