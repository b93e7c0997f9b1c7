/*
 * Room relation result: one message plus the file and image rows whose message_local_id equals its
 * local_id.
 */
package chat

import androidx.room.Embedded
import androidx.room.Relation

data class MessageWithAttaches (
    @Embedded val message: MessageEntity,
    @Relation(
        parentColumn = "local_id",
        entityColumn = "message_local_id"
    )
    val files: List<FileEntity>,
    @Relation(
        parentColumn = "local_id",
        entityColumn = "message_local_id"
    )
    val images: List<ImageEntity>
)
