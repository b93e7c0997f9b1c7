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
     * FileData's path gets the content URI string, not the file path.
     */
    fun toFileData(): FileData = FileData(
        path = uri.toString(),
        mimeType = mimeType,
        fileName = fileName,
    )
}
