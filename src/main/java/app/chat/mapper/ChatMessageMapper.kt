/*
 * Converts a network message's attachments into local entities: files become FileEntity rows and
 * images become ImageEntity rows. Each entity gets the message's local id and is marked as loaded.
 * A null attachments object or a null list gives an empty list.
 */
package app.chat.mapper

import chat.FileEntity
import chat.ImageEntity
import com.valvinex.chat.network.models.Attachments
import com.valvinex.chat.network.models.Message

object ChatMessageMapper {
    /**
     * Builds one FileEntity per file, in the same order.
     */
    fun mapAttachments(attachments: Attachments?, localId: String) =
        attachments?.files?.map { file ->
            FileEntity(
                messageLocalId = localId,
                contentType = file.content_type,
                url = file.url,
                isLoaded = true,
            )
        }.orEmpty()

    fun mapMessageAttachments(message: Message): List<FileEntity> =
        mapAttachments(message.attachments, message.local_id)

    /**
     * Builds one ImageEntity per image, copying its thumbor URL and size.
     */
    fun mapActions(attachments: Attachments?, localId: String) =
        attachments?.images?.map { image ->
            ImageEntity(
                messageLocalId = localId,
                contentType = image.content_type,
                url = image.url,
                thumborUrl = image.thumbor_url,
                width = image.width,
                height = image.height,
                isLoaded = true,
            )
        }.orEmpty()

    fun mapMessageActions(message: Message): List<ImageEntity> =
        mapActions(message.attachments, message.local_id)
}
