/*
 * Trusts a URL only when its host equals, ignoring case, a domain listed in the status StatusStore
 * currently returns.
 */
package app.auth

import android.net.Uri
import com.valvinex.environment.domain.StatusStore

class SettingsUrlFilter(
  private val settingsInMemoryApi: StatusStore,
) : MediaUrlAuthorizer {
  override fun isTrustedUrl(url: String): Boolean {
    // A URL without a host is never trusted.
    val host = Uri.parse(url).host ?: return false
    // A null status or domain list means untrusted.
    return settingsInMemoryApi.getStatus()?.domain?.any { trustedHost ->
        host.equals(trustedHost, ignoreCase = true)
      } == true
  }
}
