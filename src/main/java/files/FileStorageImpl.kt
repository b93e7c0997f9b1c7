/*
 * Implements FileStorage over a Context and a FileCache given at construction.
 */
package files

import android.content.Context
import com.valvinex.arch.managers.fileCache.FileCache

class FileStorageImpl(
    private val context: Context,
    private val fileCache: FileCache,
) : FileStorage
