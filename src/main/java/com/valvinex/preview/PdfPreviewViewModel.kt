/*
 * Resolves the uri of the PDF to preview. Content and file uris are used directly. Anything else
 * is loaded through LoadRepository, and the returned local url is published instead.
 */
package com.valvinex.preview

import android.content.ContentResolver
import android.net.Uri
import androidx.core.net.toUri
import com.valvinex.ApiResult
import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.repository.LoadRepository
import kotlinx.coroutines.flow.MutableStateFlow

class PdfPreviewViewModel(
    private val args: PdfPreviewFragmentArgs,
    private val loadRepository: LoadRepository,
) : BaseViewModel() {

    val previewUri = MutableStateFlow<Uri?>(null)
    val state = MutableStateFlow<ApiResult.Error?>(null)

    /**
     * Starts loading on creation, before the fragment collects previewUri.
     */
    init {
        load()
    }

    fun load() {
        val uri = args.url.toUri()
        when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT, ContentResolver.SCHEME_FILE -> previewUri.value =
                uri

            else -> doIt({
                loadRepository.load(
                    args.url,
                    args.handlerId
                )
            }, { (localUrl) -> previewUri.value = localUrl.toUri() }, withLoader = true, errorFlow = state)
        }
    }

    fun share() {
        // Does nothing until previewUri is set.
        previewUri.value?.let { navigationHelper.openPhone(it.toString()) }
    }
}
