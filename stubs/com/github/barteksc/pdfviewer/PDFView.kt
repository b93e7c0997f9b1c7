/*
 * Stand-in for the PDF viewer library (pdfium based), which no registry serves. It is not a
 * renderer: load() opens the document through the app's PDF sources (app/pdf) and the pdfium
 * stand-in, and draws one blank page per page, stacked with the configured spacing, so the preview
 * screen runs and shows the document's pages. Only the members the app calls are here.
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
import app.pdf.FileSource
import app.pdf.PdfSourceOpener
import app.pdf.UriSource
import com.shockwave.pdfium.PdfiumCore

class PDFView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var pageCount: Int = 0
        private set
    private var spacingPx = 0
    private val pagePaint = Paint().apply { color = Color.WHITE }

    fun fromUri(uri: Uri) = Configurator(UriSource(uri))

    fun fromFile(file: File) = Configurator(FileSource(file))

    inner class Configurator(private val source: PdfSourceOpener) {
        fun enableSwipe(enable: Boolean) = this
        fun swipeHorizontal(horizontal: Boolean) = this
        fun enableDoubletap(enable: Boolean) = this
        fun enableAnnotationRendering(enable: Boolean) = this
        fun enableAntialiasing(enable: Boolean) = this
        fun spacing(dp: Int) = apply { spacingPx = (dp * resources.displayMetrics.density).toInt() }

        fun load() {
            val core = PdfiumCore(context)
            pageCount = core.getPageCount(source.open(context, core, null))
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
