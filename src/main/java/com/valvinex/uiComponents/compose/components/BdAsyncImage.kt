/*
 * Loads the image at the URL with Coil and draws it into the given layout, with SVG decoding added
 * to the request. If a memory cache key is given and Coil's memory cache already holds a bitmap
 * under it, that bitmap becomes both the placeholder and the error image. Otherwise the drawable
 * resource named by the placeholder enum fills both roles, and a null placeholder leaves both
 * unset. Drawing goes through the shared content lambda in ComposableSingletonsBdAsyncImageKt.
 */
package com.valvinex.uiComponents.compose.components

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.SubcomposeAsyncImage
import coil.decode.SvgDecoder
import coil.imageLoader
import coil.memory.MemoryCache
import coil.request.ImageRequest
import coil.size.Scale
import com.valvinex.uiComponents.domain.models.MR
import com.valvinex.uiComponents.utils.getDrawableIdByName

@Composable
fun BdAsyncImage(
    url: String,
    modifier: Modifier = Modifier,
    placeholder: Enum<*>? = MR.images.ic_placeholder,
    memoryCacheKey: String? = null,
    contentScale: ContentScale = ContentScale.Fit,
) {
    val imageLoader = LocalContext.current.imageLoader
    val resources: Resources = LocalContext.current.resources
    // A bitmap already cached under the given key is shown while loading and on error.
    val drawable: BitmapDrawable? = remember(memoryCacheKey) {
        memoryCacheKey?.let {
            val memoryCacheKey = MemoryCache.Key(it)
            // This yields null when the loader has no memory cache or when nothing is stored under
            // the key.
            imageLoader.memoryCache?.get(memoryCacheKey)?.bitmap?.let { BitmapDrawable(resources, it) }
        }
    }

    SubcomposeAsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .decoderFactory(SvgDecoder.Factory())
            .data(url)
            .apply {
                // The Elvis branch runs only when drawable is null, because the let returns the
                // non-null builder from error().
                drawable?.let {
                    placeholder(it)
                    error(it)
                } ?: placeholder?.let {
                    placeholder(getDrawableIdByName(placeholder.name))
                    error(getDrawableIdByName(placeholder.name))
                }
            }
            .scale(Scale.FILL).build(),
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale,
        content = ComposableSingletonsBdAsyncImageKt.imageContent,
    )
}
