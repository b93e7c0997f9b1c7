// Stand-in for the BigImageViewer library, which no package registry serves. It keeps the image
// loader it is given; the app shows no big-image viewer that would read it.
package com.github.piasy.biv

import com.github.piasy.biv.loader.ImageLoader

object BigImageViewer {
    @Volatile
    var imageLoader: ImageLoader? = null
        private set

    @JvmStatic
    fun initialize(imageLoader: ImageLoader) {
        this.imageLoader = imageLoader
    }
}
