package com.valvinex.chat.repository;

import com.valvinex.arch.managers.navigator.MessageSendMode;

import app.datetime2.VisitDateTime;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.d_2;
import kotlinx.coroutines.flow.s_2;

import pb.p_2;

public interface ChatRepository {
    d_2 observeMessages();

    s_2 observeChats();

    Object getChats(Continuation continuation);

    void markRead(String str);

    Object refresh(boolean z, p_2 block, Continuation continuation);

    void saveDraft(String uuid, String message, String str, String str2);

    void sendMessage(String uuid, String message, String str, MessageSendMode messageSendMode);

    Object createChat(String str, VisitDateTime visitDateTime, p_2 block, Continuation continuation);

    Object updateChat(String str, boolean z, p_2 block, p_2 block2, Continuation continuation);

    Object getMessages(String str, Continuation continuation);

    Object deleteMessage(String str, Continuation continuation);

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
