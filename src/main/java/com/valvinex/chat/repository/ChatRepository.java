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

    void markRead(String str);

    Object refresh(boolean z, Function1<? super ApiResult<ChatResponse>, Unit> block, Continuation<? super ApiResult<ChatResponse>> continuation);

    void saveDraft(String uuid, String message, String str, String str2);

    void sendMessage(String uuid, String message, String str, MessageSendMode messageSendMode);

    Object createChat(String str, Instant visitDateTime, Function1<? super ApiResult<MarkMessagesReadData>, Unit> block, Continuation<? super ApiResult<MarkMessagesReadData>> continuation);

    Object updateChat(String str, boolean z, Function1<? super ApiResult<ChatResponse>, Unit> block, Function1<? super ApiResult<ChatResponse>, Unit> block2, Continuation<? super ApiResult<ChatResponse>> continuation);

    Object getMessages(String str, Continuation<? super ApiResult<Unit>> continuation);

    Object deleteMessage(String str, Continuation<? super Unit> continuation);

    abstract class DefaultImpls {
        // Fills in the omitted trailing sendMessage arguments selected by the mask bits.
        public static void sendMessage$default(ChatRepository repository, String uuid, String message, String str, MessageSendMode messageSendMode, int mask, Object handler) {
            // A non-null handler means a super call, which this default bridge cannot dispatch.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendMessage");
            }
            // Bit 4 turns str into null and bit 8 turns the mode into UNDEFINED; mask 12 replaces
            // both, while uuid and message always pass through.
            repository.sendMessage(uuid, message, (mask & 4) != 0 ? null : str, (mask & 8) != 0 ? MessageSendMode.UNDEFINED : messageSendMode);
        }
    }
}
