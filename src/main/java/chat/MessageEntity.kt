package chat

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import kotlinx.datetime.Instant
import com.valvinex.chat.db.MessageConverters
import com.valvinex.chat.network.models.MessageStatus
import com.valvinex.chat.network.models.Widget

/**
 * Rows are keyed by the id column, which defaults to empty. Attachment tables link through
 * local_id instead. Widgets are stored through MessageConverters.
 */
@Entity(tableName = "messages")
data class MessageEntity(
    @PrimaryKey @ColumnInfo(name = "id") val uuid: String = "",
    @ColumnInfo(name = "local_id") val localId: String,
    @ColumnInfo(name = "is_from_patient") val isFromPatient: Boolean = false,
    @ColumnInfo(name = "created_at") val createdAt: Instant,
    @ColumnInfo(name = "body") val body: String = "",
    @ColumnInfo(name = "status") val status: MessageStatus? = null,
    @ColumnInfo(name = "widgets") @TypeConverters(MessageConverters::class) val widgets: List<Widget>? = null,
    @ColumnInfo(name = "attachmentUrl") val attachmentUrl: String? = null,
    @ColumnInfo(name = "url") val url: String? = null,
    @ColumnInfo(name = "collectionUrl") val collectionUrl: String? = null
)
