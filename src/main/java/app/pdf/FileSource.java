/*
 * Opens a PDF from a File for Pdfium by opening the file read-only as a ParcelFileDescriptor and
 * handing it, with the password, to PdfiumCore.newDocument.
 */
package app.pdf;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.FileNotFoundException;

public class FileSource implements PdfSourceOpener {

    private File file;

    public FileSource(@NonNull File file) {
        this.file = file;
    }

    @Override
    public com.shockwave.pdfium.PdfDocument open(Context context, PdfiumCore core, String password)
            throws FileNotFoundException {
        // Throws FileNotFoundException if the file cannot be opened, before Pdfium is reached.
        ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor.open(file,
                ParcelFileDescriptor.MODE_READ_ONLY);
        return core.newDocument(parcelFileDescriptor, password);
    }
}
