package app.file.metadata

import android.net.Uri
import com.valvinex.arch.managers.navigator.FileData

public data class NewPictureData(
    val path: String,
    val uri: Uri,
    val mimeType: String,
    val fileName: String,
) {

    /**
     * FileData's uri gets the content URI string, not the file path.
     */
    internal fun toFileData(): FileData = FileData(
        uri = uri.toString(),
        contentType = mimeType,
        fileName = fileName,
    )
}
