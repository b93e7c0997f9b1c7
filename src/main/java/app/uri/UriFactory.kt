/*
 * Extension entry points that wrap a Uri or a parsed string as UriInfo.
 */
package app.uri

import android.net.Uri

fun Uri.wrapUri(): UriInfo {
    return UriWrapper(uri = this)
}

fun String.parseUri(): UriInfo {
    return UriWrapper(uriStr = this)
}
