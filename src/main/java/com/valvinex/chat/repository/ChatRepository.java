/*
 * Declares the chat data store. Message and chat lists are observed as flows, while getChats,
 * refresh, createChat, updateChat, getMessages and deleteMessage suspend through a Continuation.
 * Several suspending calls also take Function1 callbacks that receive an ApiResult of the same
 * type the call resumes with. markRead, saveDraft and sendMessage are plain calls with no result,
 * and the nested DefaultImpls class fills in defaults for sendMessage's trailing arguments.
 */
package com.valvinex.chat.repository;

import com.valvinex.arch.managers.navigator.MessageSendMode;

import com.valvinex.ApiResult;
import com.valvinex.chat.network.models.ChatResponse;
import com.valvinex.chat.network.models.MessageTopic;
import chat.network.models.MarkMessagesReadData;
import kotlinx.datetime.Instant;
import java.util.List;
import chat.MessageWithAttaches;
import com.valvinex.data.utils.PagedList;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public interface ChatRepository {
    Flow<List<MessageWithAttaches>> observeMessages();

    StateFlow<List<MessageTopic>> observeChats();

    Object getChats(Continuation<? super ApiResult<PagedList>> continuation);

    void markRead(String localId);

    /**
     * onRefreshed receives an ApiResult of ChatResponse, the same type the call itself resumes
     * with.
     */
    Object refresh(boolean clearCache, Function1<? super ApiResult<ChatResponse>, Unit> onRefreshed, Continuation<? super ApiResult<ChatResponse>> continuation);

    void saveDraft(String localId, String uri, String contentType, String topicSlug);

    void sendMessage(String body, String localId, String topicId, MessageSendMode sendMode);

    Object createChat(String url, Instant visitDateTime, Function1<? super ApiResult<MarkMessagesReadData>, Unit> onReadSucceed, Continuation<? super ApiResult<MarkMessagesReadData>> continuation);

    /**
     * Takes separate success and error callbacks, both over an ApiResult of ChatResponse, together
     * with a backward flag.
     */
    Object updateChat(String url, boolean backward, Function1<? super ApiResult<ChatResponse>, Unit> onUpdateSucceed, Function1<? super ApiResult<ChatResponse>, Unit> onUpdateError, Continuation<? super ApiResult<ChatResponse>> continuation);

    Object getMessages(String chatId, Continuation<? super ApiResult<Unit>> continuation);

    Object deleteMessage(String localId, Continuation<? super Unit> continuation);

    abstract class DefaultImpls {
        // Fills in the omitted trailing sendMessage arguments selected by the mask bits.
        public static void sendMessage$default(ChatRepository repository, String body, String localId, String topicId, MessageSendMode sendMode, int mask, Object handler) {
            // A non-null handler marks a super call with default arguments, which this target
            // rejects by throwing UnsupportedOperationException before sendMessage runs.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendMessage");
            }
            // Bit 4 turns topicId into null and bit 8 turns the mode into UNDEFINED; mask 12 replaces
            // both, while body and localId always pass through.
            repository.sendMessage(body, localId, (mask & 4) != 0 ? null : topicId, (mask & 8) != 0 ? MessageSendMode.UNDEFINED : sendMode);
        }
    }
}
