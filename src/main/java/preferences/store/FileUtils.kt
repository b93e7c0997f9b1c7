/*
 * Makes sure a directory exists, creating missing parents, or throws IOException.
 */
package preferences.store

import java.io.File
import java.io.IOException

internal fun ensureDirectory(location: File) {
    if (location.exists()) return
    if (location.mkdirs()) return
    // mkdirs also returns false when something else creates the directory first, so recheck.
    if (location.isDirectory) return
    throw IOException("Could not create directory at $location")
}
