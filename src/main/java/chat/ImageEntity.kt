/*
 * Room table of image attachments, one row per owning message's local id, with content type, full
 * and thumbor URLs, size and a loaded flag.
 */
package chat

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.network.auth.ContentType

/**
 * thumborUrl has no default, so every construction must pass it.
 */
@Entity(tableName = "images")
data class ImageEntity(
    @PrimaryKey @ColumnInfo(name = "message_local_id") val messageLocalId: String = "",
    @ColumnInfo(name = "content_type") val contentType: ContentType?,
    @ColumnInfo(name = "url") val url: String = "",
    @ColumnInfo(name = "thumbor_url") val thumborUrl: String,
    @ColumnInfo(name = "width") val width: Int = 0,
    @ColumnInfo(name = "height") val height: Int = 0,
    @ColumnInfo(name = "is_loaded") val isLoaded: Boolean = true
)
