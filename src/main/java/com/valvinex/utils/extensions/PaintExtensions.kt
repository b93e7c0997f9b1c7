/*
 * Builds a rounded, anti-aliased stroke paint in the theme's on-surface color and draws rounded
 * rectangles with it. The corner radius comes from the card padding dimension.
 */
package com.valvinex.utils.extensions

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.valvinex.base.extensions.dpToPxInt
import com.valvinex.base.extensions.resolveColorAttr
import res.ColorIds
import res.DimenIds

fun createStrokePaint(context: Context) =
    Paint().apply {
        strokeWidth = 1.dpToPxInt().toFloat()
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        color = context.resolveColorAttr(ColorIds.colorOnSurface)
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

/**
 * A new paint is built on every call unless one is passed in.
 */
fun Canvas.drawRoundedRect(rect: RectF, context: Context, paint: Paint = createStrokePaint(context)) {
    val radius = context.resources.getDimensionPixelSize(DimenIds.dimenCardPadding).toFloat()
    drawRoundRect(rect, radius, radius, paint)
}
