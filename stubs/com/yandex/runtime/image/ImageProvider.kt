/*
 * Stand-in for Yandex MapKit's image provider (MapKit is served by no registry): holds the
 * bitmap a placemark shows.
 */
package com.yandex.runtime.image

import android.graphics.Bitmap

class ImageProvider private constructor(val bitmap: Bitmap) {
    companion object {
        @JvmStatic
        fun fromBitmap(bitmap: Bitmap) = ImageProvider(bitmap)
    }
}
