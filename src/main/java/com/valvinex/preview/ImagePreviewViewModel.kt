package com.valvinex.preview

import androidx.core.net.toUri
import app.file.metadata.FileMetadata
import com.valvinex.arch.BaseViewModel
import preview.ImagePreviewManager

class ImagePreviewViewModel(
    args: ImagePreviewFragmentArgs,
    fileNamer: FileMetadata,
    mediaHandlerProvider: ImagePreviewManager,
) : BaseViewModel() {

    val imageUri = args.url.toUri()
    val title: String = fileNamer.guessFileName(args.url, null, null)

    /** The data the opener cached under the handler id; read once, then dropped from the cache. */
    val data: Any? = args.handlerId?.let { mediaHandlerProvider.cache.remove(it) }
}
