// Stand-in for the BigImageViewer Glide loader (see BigImageViewer.kt): it holds the Glide request
// manager of the context it was made with.
package com.github.piasy.biv.loader.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.github.piasy.biv.loader.ImageLoader

class GlideImageLoader private constructor(val requestManager: RequestManager) : ImageLoader {
    companion object {
        @JvmStatic
        fun with(context: Context): GlideImageLoader = GlideImageLoader(Glide.with(context))
    }
}
