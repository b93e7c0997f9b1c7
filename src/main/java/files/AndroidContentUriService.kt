package files

import android.content.ContentResolver
import android.content.Context
import android.net.Uri

/**
 * Answers for content:// urls (files another app shares through a ContentProvider), which are read
 * through the ContentResolver rather than downloaded.
 */
class AndroidContentUriService(private val context: Context) {

    fun isContentUri(url: String): Boolean = Uri.parse(url).scheme == ContentResolver.SCHEME_CONTENT

    /**
     * The MIME type the provider reports for the url, or null when it reports none.
     */
    fun resolvePath(url: String): String? = context.contentResolver.getType(Uri.parse(url))
}
