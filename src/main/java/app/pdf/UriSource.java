/*
 * Opens a PDF from a content Uri for Pdfium, reading it through the Context's ContentResolver
 * rather than from a File path.
 */
package app.pdf;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import com.shockwave.pdfium.PdfiumCore;

import java.io.FileNotFoundException;

public class UriSource implements PdfSourceOpener {

    private Uri uri;

    public UriSource(@NonNull Uri uri) {
        this.uri = uri;
    }

    @Override
    public com.shockwave.pdfium.PdfDocument open(Context context, PdfiumCore core, String password)
            throws FileNotFoundException {
        // Mode "r" requests read-only access; FileNotFoundException propagates when the resolver
        // cannot open the Uri.
        ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
        return core.newDocument(parcelFileDescriptor, password);
    }
}
