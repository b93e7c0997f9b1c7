package com.valvinex.arch.repository

import android.content.Context
import androidx.core.content.FileProvider
import app.auth.MediaUrlAuthorizer
import com.valvinex.ApiResult
import com.valvinex.arch.api.DataRequestBuilder
import com.valvinex.arch.api.main.MainRemoteSource
import com.valvinex.arch.managers.fileCache.FileCache
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.util.cio.writeChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.copyAndClose
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.serializerOrNull
import logging.Logger
import app.network.auth.ContentType
import java.io.IOException
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import kotlin.reflect.typeOf

/**
 * Downloads a URL into the file cache and returns where it was saved, along with the response
 * content type.
 */
class LoadRepositoryImpl(
    private val context: Context,
    private val api: MainRemoteSource,
    private val fileCacheManager: FileCache,
    private val shouldAuthorizeMediaUrl: MediaUrlAuthorizer,
) : LoadRepository {

    /**
     * The result holds a content URI string rather than a file path, plus a ContentType only when
     * the response carries a content-type header.
     */
    override suspend fun load(
        url: String,
        defaultName: String,
        progress: MutableStateFlow<Float>?,
    ): ApiResult<LoadRepository.Result> {
        return DataRequestBuilder({
            // Auth is requested only for URLs the authorizer marks as trusted. Progress is
            // reported as a fraction, so 512 of 1024 bytes gives 0.5.
            api.requestPaged(
                url = url,
                isRequireAuth = shouldAuthorizeMediaUrl.isTrustedUrl(url),
                onDownload = { bytesSent, contentLength ->
                    progress?.update { bytesSent / contentLength.toFloat() }
                },
                mapResponse = { response ->
                    val byteReadChannel = response.call.body<ByteReadChannel>()
                    val fileName = resolveFileName(response, defaultName)
                    val path = saveFile(byteReadChannel, fileName)
                    var contentType: ContentType? = null
                    with(response.headers) {
                        get("content-type")?.let { contentType = ContentType(it) }
                    }
                    LoadRepository.Result(path, contentType)
                }
            )
        }, serializerOrNull(typeOf<LoadRepository.Result>()))
            .processRequest()
    }

    /**
     * Takes the name from content-disposition when present and defaultName otherwise. For example,
     * filename*=UTF-8''my%20file.pdf becomes my file.pdf.
     */
    private fun resolveFileName(response: HttpResponse, defaultName: String): String {
        var fileName: String = defaultName
        with(response.headers) {
            get("content-disposition")?.let { contentDisposition ->
                val filenameSection = contentDisposition.split(';').firstOrNull { it.contains("filename") }
                // Cutting after the last apostrophe drops a charset prefix such as UTF-8''. A
                // plain filename="a.txt" only loses its quotes.
                filenameSection?.substringAfter('=')?.substringAfterLast('\'')?.trim()?.trim('"')?.let { name ->
                    fileName = name
                }
            }
        }

        // Decoding comes after the name is chosen, and only the last slash-separated segment is
        // kept, so "docs/report/" yields "report".
        return URLDecoder.decode(fileName, StandardCharsets.UTF_8.name())
            .toString().trimEnd('/').substringAfterLast('/')
    }

    private suspend fun saveFile(channel: ByteReadChannel, fileName: String): String {
        return try {
            val file = fileCacheManager.getFile(fileName)
            // Deleting an existing cached file first keeps stale bytes from an earlier, longer
            // download out of the new copy.
            if (file.exists()) {
                file.delete()
            }
            channel.copyAndClose(file.writeChannel())
            // The authority must match a provider declared as the package name plus
            // ".fileprovider", or getUriForFile throws.
            val uri = FileProvider.getUriForFile(
                context, context.packageName + ".fileprovider", file
            )
            uri.toString()
        } catch (e: IOException) {
            Logger.error(e, "Ошибка сохранения файла")
            // The error is logged and then rethrown, so the failure propagates to the request
            // instead of producing a URI.
            throw e
        }
    }

    companion object
}
