package app.image.fetch

import android.content.ContentResolver
import android.net.Uri
import coil.request.k_2

/**
 * A [Fetcher] that resolves `android.resource` URIs naming a resource to URIs with its numeric id.
 */
internal class AndroidResourceUriFetcher : Fetcher<Uri> {

    /** Resolve the resource type and name in the [data] URI to its numeric id. */
    override fun fetch(data: Uri, options: k_2): Uri? {
        if (!isAndroidResourceUri(data)) return null

        val packageName = data.authority.orEmpty()
        val resolver = options.g().packageManager.getResourcesForApplication(packageName)
        // isAndroidResourceUri required exactly two segments, so index 0 is the type and index 1
        // the name.
        val type = data.pathSegments[0]
        val name = data.pathSegments[1]

        val resId = resolver.getIdentifier(name, type, packageName)
        // getIdentifier returns 0 when nothing matches, so an unknown name fails with
        // IllegalStateException instead of producing a URI with id 0.
        check(resId != 0) { "Invalid android.resource URI: $data" }
        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$resId")
    }

    private fun isAndroidResourceUri(uri: Uri): Boolean {
        return uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
                !uri.authority.isNullOrBlank() && uri.pathSegments.size == 2
    }
}
