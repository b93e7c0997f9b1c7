/*
 * Copies an image file into the shared Pictures collection and returns the display name it used,
 * or null if the copy fails. Before Android Q, the legacy insertImage call does the copy. From Q
 * on, it inserts a pending MediaStore row, streams the file into it, and then clears the pending
 * flag.
 */
package app.files

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.contentValuesOf
import java.io.File
import java.io.FileInputStream

/**
 * Сохраняет изображение в публичную папку MediaStore/Pictures
 */
class MediaStoreImageSaver(
    private val context: Context,
) : FileNamer {

    /**
     * Returns null if file is null, if the insert or stream open fails, or if anything throws;
     * name overrides the file's own name.
     */
    override fun buildFileName(
        file: File?,
        mimeType: String?,
        name: String?,
    ): String? = file?.let {
        runCatching {
            val filename = name ?: it.name
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                MediaStore.Images.Media.insertImage(
                    /* cr = */ context.contentResolver,
                    /* imagePath = */ it.absolutePath,
                    /* name = */ filename,
                    /* description = */ ""
                ) ?: return@runCatching null
                filename
            } else {
                val resolver = context.contentResolver
                // IS_PENDING set to 1 keeps the entry hidden until the copy finishes; the MIME
                // type falls back to image/jpeg.
                val contentValues = contentValuesOf(
                    MediaStore.Images.Media.DISPLAY_NAME to filename,
                    MediaStore.Images.Media.MIME_TYPE to (mimeType ?: "image/jpeg"),
                    MediaStore.MediaColumns.RELATIVE_PATH to Environment.DIRECTORY_PICTURES,
                    MediaStore.MediaColumns.IS_PENDING to 1,
                )
                resolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                )?.let { uri ->
                    try {
                        resolver.openOutputStream(uri)?.use { output ->
                            FileInputStream(it).use { input ->
                                input.copyTo(output)
                            }
                        } ?: run {
                            // With no output stream, the empty row is removed so that no blank
                            // entry remains.
                            resolver.delete(uri, null, null)
                            return@runCatching null
                        }
                    } catch (e: Exception) {
                        // Removes the half-written row, then rethrows so that runCatching turns
                        // the failure into null.
                        resolver.delete(uri, null, null)
                        throw e
                    }

                    contentValues.apply {
                        clear()
                        put(MediaStore.MediaColumns.IS_PENDING, 0)
                    }
                    resolver.update(uri, contentValues, null, null)
                } ?: return@runCatching null
                filename
            }
        }.getOrNull()
    }
}
