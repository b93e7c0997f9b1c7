package com.valvinex.chat.db.dao;

import kotlinx.datetime.Instant;

import chat.MessageEntity;
import chat.MessageWithAttaches;
import com.valvinex.chat.network.models.MessageStatus;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Абстрактный DAO для работы с сообщениями. Предоставляет методы для вставки, удаления, обновления и
 * выборки сообщений из базы данных.
 */
public abstract class MessageDao {
    public abstract Flow<List<MessageWithAttaches>> observeAll();

    /**
     * This returns null when no message has the given local id.
     */
    public abstract MessageWithAttaches getByLocalId(String localId);

    public abstract long insert(MessageEntity message);

    public abstract List<Long> insertAll(List<MessageEntity> messages);

    /**
     * This sets the status only on messages not from the patient, created at or before the given
     * moment.
     */
    public abstract void updateStatusBefore(MessageStatus status, Instant before);

    public abstract void deleteByLocalId(String localId);

    public abstract void deleteAll();
}
