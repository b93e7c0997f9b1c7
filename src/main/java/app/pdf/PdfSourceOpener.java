/*
 * Common contract for PDF sources: open returns a Pdfium document, built with the given Context,
 * core and password.
 */
package app.pdf;

import android.content.Context;

import com.shockwave.pdfium.PdfiumCore;

import java.io.FileNotFoundException;

public interface PdfSourceOpener {

    com.shockwave.pdfium.PdfDocument open(Context context, PdfiumCore pdfiumCore, String password) throws FileNotFoundException;
}
