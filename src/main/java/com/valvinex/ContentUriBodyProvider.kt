/*
 * Builds a Ktor multipart form block that uploads one Android content URI as a part named file.
 * createRequest returns a FormBuilder lambda, and when the form runs it, addFilePart parses the
 * URI string and content type. writeFilePart then looks up a file name and size through the
 * ContentResolver before appending the part. The stream itself is opened only inside the
 * appendInput block.
 */
package com.valvinex

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import androidx.core.net.toUri
import com.valvinex.network.ApiClientFactory
import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.utils.buildHeaders
import io.ktor.http.ContentType
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import io.ktor.utils.io.core.Input
import io.ktor.utils.io.streams.asInput
import java.io.InputStream

class ContentUriBodyProvider(private val contentResolver: ContentResolver) : ApiClientFactory {
    override fun createRequest(uri: String, contentType: String, fileName: String?): FormBuilder.() -> Unit = {
        addFilePart(uri, contentType, fileName)
    }

    private fun FormBuilder.addFilePart(uri: String, contentType: String, fileName: String?) {
        val parsedUri = uri.toUri()
        writeFilePart(
            uri = parsedUri,
            contentType = ContentType.parse(contentType),
            fileName = fileName,
        )
    }

    private fun FormBuilder.writeFilePart(
        uri: Uri,
        contentType: ContentType,
        fileName: String?,
    ) {
        // Kept as a lambda so the stream is opened only when the part body is requested; a null
        // stream from the resolver throws IllegalStateException.
        val openInputStream = { contentResolver.openInputStream(uri) ?: error("MultipartBodyManager ne smog") }
        // An explicit name wins, then the provider's display name, then file.<subtype>, so
        // image/png without a name gives file.png.
        val resolvedFileName = fileName ?: resolveFileName(uri, contentType.contentSubtype)
        // Null when the resolver returns no descriptor, and that null is passed on as the part
        // size.
        val sizeInBytes = getFileSize(uri)

        appendInput(
            key = "file",
            headers = buildHeaders {
                setContentHeaders(contentType, resolvedFileName)
            },
            size = sizeInBytes,
        ) { openInputStream().openStreamBody() }
    }

    private fun HeadersBuilder.setContentHeaders(contentType: ContentType, fileName: String) {
        append(HttpHeaders.ContentType, contentType.toString())
        append(HttpHeaders.ContentDisposition, "filename=\"$fileName\"")
    }

    private fun InputStream.openStreamBody(): Input {
        return asInput()
    }

    @SuppressLint("Range")
    private fun resolveFileName(uri: Uri, defaultExtension: String): String {
        // A null cursor, an empty cursor or a missing DISPLAY_NAME column all give null, which
        // falls through to the default name.
        return contentResolver.query(uri, null, null, null, null)?.use {
            if (it.moveToFirst()) {
                it.getColumnIndex(OpenableColumns.DISPLAY_NAME).takeIf { index -> index >= 0 }?.let { index -> it.getString(index) }
            } else {
                null
            }
        } ?: "file.$defaultExtension"
    }

    private fun getFileSize(uri: Uri): Long? {
        return contentResolver.openFileDescriptor(uri, "r")?.use { fd -> fd.statSize }
    }
}
