package widgets

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Loads a drawable and tints a mutated copy of it with the given colour and [tintMode]; a null
 * tint leaves it as loaded.
 */
class DrawableTinter(private val tintMode: PorterDuff.Mode) {

    fun tintDrawable(context: Context, @DrawableRes drawableRes: Int, @ColorInt tint: Int?): Drawable? {
        val drawable = AppCompatResources.getDrawable(context, drawableRes)?.mutate() ?: return null
        tint?.let {
            DrawableCompat.setTint(drawable, it)
            DrawableCompat.setTintMode(drawable, tintMode)
        }
        return drawable
    }
}
