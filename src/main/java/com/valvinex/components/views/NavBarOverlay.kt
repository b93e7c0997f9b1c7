/*
 * Draws a translucent strip in the navBarOverlay theme color at 40% opacity, visible only from API
 * 26, and calls applyBottomInsetHeight during init.
 */
package com.valvinex.components.views

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.core.view.isVisible
import com.valvinex.base.extensions.resolveColorAttr
import com.valvinex.components.extensions.applyBottomInsetHeight
import app.navigation.actions.ColorResources

/**
 * Вью для перекрытия системной навигационной панели.
 * Видна только на устройствах с Android 8 (API 26) и выше.
 */
class NavBarOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {}

    init {
        setBackgroundColor(context.resolveColorAttr(ColorResources.navBarOverlay))
        alpha = 0.4f
        isVisible = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        applyBottomInsetHeight()
    }

    /**
     * Width is the spec size in any mode; height is the spec size only in EXACTLY mode, else 0, so
     * under AT_MOST 500 the view measures 0 tall and needs an exact height from its layout params.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val preferredHeight =
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
                height
            } else {
                0
            }
        setMeasuredDimension(width, preferredHeight)
    }
}
