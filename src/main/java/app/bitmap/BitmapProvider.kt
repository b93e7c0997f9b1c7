package app.bitmap

import android.graphics.Bitmap

/**
 * Gives a bitmap for a drawable resource id, or null when none can be made.
 */
interface BitmapProvider {
    operator fun get(resId: Int): Bitmap?
}
