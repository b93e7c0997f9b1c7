/*
 * Room table of file attachments, one row per owning message's local id, storing content type, URL
 * and a loaded flag.
 */
package chat

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.network.auth.ContentType

@Entity(tableName = "files")
data class FileEntity(
    @PrimaryKey @ColumnInfo(name = "message_local_id") val messageLocalId: String = "",
    @ColumnInfo(name = "content_type") val contentType: ContentType?,
    @ColumnInfo(name = "url") val url: String = "",
    @ColumnInfo(name = "is_loaded") val isLoaded: Boolean = true
)
