/*
 * Reads a whole file as text and returns null instead of throwing when reading fails.
 */
package com.valvinex.base.domain

import java.io.File

class FileTextReader : Translator {

    override fun translate(path: String): String? {
        return runCatching { File(path).readText() }.getOrNull()
    }
}
