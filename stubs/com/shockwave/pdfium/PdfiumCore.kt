/*
 * Stand-in for the pdfium bindings (a native PDF renderer that no registry serves), with only the
 * members the app's PDF sources (app/pdf) and the PDF view stand-in call: a document is opened from
 * a file descriptor and knows its page count (its page objects); nothing is rendered.
 */
package com.shockwave.pdfium

import android.content.Context
import android.os.ParcelFileDescriptor
import java.io.FileInputStream

class PdfDocument internal constructor(internal val pageCount: Int)

class PdfiumCore(context: Context) {

    fun newDocument(fd: ParcelFileDescriptor, password: String?): PdfDocument {
        val text = fd.use { FileInputStream(it.fileDescriptor).readBytes() }.toString(Charsets.ISO_8859_1)
        return PdfDocument(Regex("/Type\\s*/Page(?![a-zA-Z])").findAll(text).count())
    }

    fun getPageCount(document: PdfDocument): Int = document.pageCount
}
