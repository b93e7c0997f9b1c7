/*
 * Produces Coil cache keys from Uri values.
 */
package app.cache.keys

import android.content.res.Configuration
import android.net.Uri
import coil.key.Keyer
import coil.request.Options

class UriCacheKeyer : Keyer<Uri> {
  override fun key(data: Uri, options: Options): String = buildKey(data, options)

  fun buildKey(uri: Uri, options: Options): String {
    // Resource URIs can resolve to different drawables per theme, so light and dark modes get
    // separate keys.
    return if (uri.scheme == "android.resource") {
      "$uri-${options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
    } else uri.toString()
  }
}
