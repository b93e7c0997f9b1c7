/*
 * Decides whether the installed version, read from platformManager.path2, meets a required
 * minimum; a blank minimum, a blank current version or any parse failure counts as satisfied.
 */
package com.valvinex.deeplinks

import app.file.metadata.FileMetadata as PlatformManager
import versioning.Version

class AppVersionChecker(
    private val platformManager: PlatformManager,
) : DeepLinkMatcher {

    override fun canHandle(version: String): Boolean = runCatching {
        version
            .takeUnless { it.isBlank() }
            ?.takeUnless { platformManager.path2.isBlank() }
            ?.let { minVersion ->
                val required = Version.parse(minVersion)
                val current = Version.parse(platformManager.path2)
                current >= required
            }
            ?: true
    }.getOrElse { true }
}
