/*
 * Declares the chat manager contract. setChat picks the current MessageTopic, and connect and
 * loadHistory suspend and resume with an ApiResult of ChatResponse. The observe methods expose
 * connection data, messages, typing and the unread count as flows. sendMessage takes a url and an
 * Instant and resumes with an ApiResult of MarkMessagesReadData, and getParticipants returns
 * topics as a list.
 */
package com.valvinex.chat.managers;

import com.valvinex.ApiResult;
import com.valvinex.chat.network.models.ChatResponse;
import com.valvinex.chat.network.models.MessageTopic;
import chat.network.models.MarkMessagesReadData;

import kotlinx.datetime.Instant;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public interface ChatManager {
    void clear();

    Flow<MetaChatData> observeConnection();

    StateFlow observeMessages();

    StateFlow observeTyping();

    StateFlow<Integer> observeUnread();

    Object sendMessage(String url, Instant dateTime, Continuation<? super ApiResult<MarkMessagesReadData>> continuation);

    void setChat(MessageTopic chat);

    Object connect(Continuation<? super ApiResult<ChatResponse>> continuation);

    MessageTopic getChat();

    Object loadHistory(Continuation<? super ApiResult<ChatResponse>> continuation);

    boolean isConnected();

    List<MessageTopic> getParticipants();
}
