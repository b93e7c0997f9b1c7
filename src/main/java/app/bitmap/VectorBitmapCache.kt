/*
 * Rasterizes vector drawable resources into bitmaps at their intrinsic size and keeps each bitmap
 * in memory by resource id, so later lookups reuse it.
 */
package app.bitmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.VectorDrawable
import androidx.core.content.ContextCompat

class VectorBitmapCache(private val context: Context) : BitmapProvider {

    private val bitmapCache: MutableMap<Int, Bitmap> = mutableMapOf()

    override fun get(resId: Int): Bitmap? {
        // A resource that does not load or is not a VectorDrawable makes get return null without
        // storing anything, so it is tried again on each call.
        return bitmapCache.getOrPut(resId) {
            ContextCompat.getDrawable(context, resId)
                ?.let { (it as? VectorDrawable) }
                ?.let { vectorDrawable ->
                    vectorDrawable.setBounds(0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight)

                    // The bitmap uses the same intrinsic size given to setBounds, so drawing fills
                    // the whole bitmap.
                    val bitmap = Bitmap.createBitmap(
                        vectorDrawable.intrinsicWidth,
                        vectorDrawable.intrinsicHeight,
                        Bitmap.Config.ARGB_8888,
                    )

                    val canvas = Canvas(bitmap)
                    vectorDrawable.draw(canvas)

                    bitmap
                }
                ?: return null
        }
    }
}
