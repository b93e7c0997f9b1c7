package com.valvinex.chat.db.wrappers

import app.chat.mapper.ChatMessageMapper
import chat.MessageEntity
import chat.MessageWithAttaches
import com.valvinex.chat.db.AppDatabase
import com.valvinex.chat.db.dao.MessageAttachmentDao
import com.valvinex.chat.db.dao.MessageDao
import com.valvinex.chat.network.models.Attachments
import com.valvinex.chat.network.models.Message
import com.valvinex.chat.network.models.MessageStatus
import json.DispatchersProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant

/**
 * The chat's messages in the Room database: messages with their files and images, keyed by the
 * message's local id. Reads and writes run on the caller's thread (the chat calls them off the
 * main thread), except removeMessage, which runs in the background.
 */
class MessageWrapper(
    private val database: AppDatabase,
    private val messageDao: MessageDao,
    private val attachmentDao: MessageAttachmentDao,
    dispatchersProvider: DispatchersProvider,
) : BaseWrapper(database, dispatchersProvider) {

    fun observeMessages(): Flow<List<MessageWithAttaches>> = messageDao.observeAll()

    fun getMessage(localId: String): MessageWithAttaches? = messageDao.getByLocalId(localId)

    fun saveMessage(message: Message) = saveMessages(listOf(message))

    fun saveMessages(messages: List<Message>) = database.runInTransaction {
        messages.forEach { message ->
            messageDao.insert(MessageMapper.toEntity(message))
            message.attachments?.let { insertAttachments(message.local_id, it) }
        }
    }

    fun addMessage(message: MessageWithAttaches) = database.runInTransaction {
        messageDao.insert(message.message)
        attachmentDao.insertFiles(message.files)
        attachmentDao.insertImages(message.images)
    }

    fun updateMessage(message: MessageEntity) {
        messageDao.insert(message)
    }

    fun saveAttachments(localId: String, attachments: Attachments) = database.runInTransaction {
        insertAttachments(localId, attachments)
    }

    /**
     * Sets the status of the incoming messages created at or before the given moment (all of them
     * when it is null).
     */
    fun updateStatus(status: MessageStatus, before: Instant?) {
        messageDao.updateStatusBefore(status, before ?: Instant.DISTANT_FUTURE)
    }

    fun removeMessage(localId: String) = runInTransaction {
        attachmentDao.deleteFilesByMessageId(localId)
        attachmentDao.deleteImagesByMessageId(localId)
        messageDao.deleteByLocalId(localId)
    }

    fun clear() = database.runInTransaction {
        attachmentDao.deleteAllFiles()
        attachmentDao.deleteAllImages()
        messageDao.deleteAll()
    }

    private fun insertAttachments(localId: String, attachments: Attachments) {
        attachmentDao.insertFiles(ChatMessageMapper.mapAttachments(attachments, localId))
        attachmentDao.insertImages(ChatMessageMapper.mapActions(attachments, localId))
    }
}

/**
 * Maps the chat's network messages to their database rows.
 */
object MessageMapper {
    fun toEntity(message: Message) = MessageEntity(
        uuid = message.uuid,
        localId = message.local_id,
        isFromPatient = message.is_from_patient,
        createdAt = message.created_at,
        body = message.body,
        status = message.status,
        widgets = message.widgets,
        attachmentUrl = message.attachment_url,
        url = message.url,
        collectionUrl = message.collection_url,
    )
}
