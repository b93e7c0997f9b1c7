/*
 * Stand-in for the PDF viewer library (pdfium based), which no registry serves. It is not a
 * renderer: load() reads the document, counts its page objects and draws one blank page per page,
 * stacked with the configured spacing, so the preview screen runs and shows the document's pages.
 * Only the members the app calls are here.
 */
package com.github.barteksc.pdfviewer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import java.io.File
import java.io.InputStream

class PDFView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var pageCount: Int = 0
        private set
    private var spacingPx = 0
    private val pagePaint = Paint().apply { color = Color.WHITE }

    fun fromUri(uri: Uri) = Configurator { context.contentResolver.openInputStream(uri)!! }

    fun fromFile(file: File) = Configurator { file.inputStream() }

    inner class Configurator(private val open: () -> InputStream) {
        fun enableSwipe(enable: Boolean) = this
        fun swipeHorizontal(horizontal: Boolean) = this
        fun enableDoubletap(enable: Boolean) = this
        fun enableAnnotationRendering(enable: Boolean) = this
        fun enableAntialiasing(enable: Boolean) = this
        fun spacing(dp: Int) = apply { spacingPx = (dp * resources.displayMetrics.density).toInt() }

        fun load() {
            val text = open().use { String(it.readBytes(), Charsets.ISO_8859_1) }
            pageCount = Regex("/Type\\s*/Page(?![a-zA-Z])").findAll(text).count()
            setBackgroundColor(Color.LTGRAY)
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A4 proportions across the view's width
        val pageHeight = width * 297f / 210f
        for (page in 0 until pageCount) {
            val top = page * (pageHeight + spacingPx)
            canvas.drawRect(0f, top, width.toFloat(), top + pageHeight, pagePaint)
        }
    }
}
