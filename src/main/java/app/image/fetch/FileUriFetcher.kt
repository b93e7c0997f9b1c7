package app.image.fetch

import android.net.Uri
import coil.request.k_2
import coil.util.j_2
import java.io.File

/**
 * A [Fetcher] that maps local file URIs to [File]s.
 */
internal class FileUriFetcher : Fetcher<Uri> {

    /** Convert the [data] URI into a [File]. */
    override fun fetch(data: Uri, options: k_2): File? {
        if (!isLocalFile(data)) return null
        // A file-scheme URI uses its path; a scheme-less URI is already an absolute path, so its
        // whole string is used.
        return if (data.scheme == "file") data.path?.let(::File) else File(data.toString())
    }

    private fun isLocalFile(uri: Uri): Boolean {
        return !j_2.s(uri) &&
                (uri.scheme == null || uri.scheme == "file") &&
                uri.path.orEmpty().startsWith('/') && j_2.i(uri) != null
    }
}
