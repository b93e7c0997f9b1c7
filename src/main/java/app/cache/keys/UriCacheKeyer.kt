package app.cache.keys

import android.net.Uri
import coil.request.Options
import coil.util.j_2

class UriCacheKeyer : CacheKeyer<Uri> {
  override fun keyFor(data: Uri, options: Options): String = buildKey(data, options)

  fun buildKey(uri: Uri, options: Options): String {
    // Resource URIs get a value derived from the current configuration appended, so keys differ
    // between configurations.
    return if (uri.scheme == "android.resource") {
      "$uri-${j_2.m(options.context.resources.configuration)}"
    } else uri.toString()
  }
}
