/*
 * Small string helpers that convert camelCase to snake_case, capitalize the first letter, look up
 * a URI host or MIME type, check for a UUID, and hash through FileName.sanitize.
 */
package com.valvinex.utils.extensions

import android.webkit.MimeTypeMap
import com.valvinex.base.utils.FileName
import java.net.URI
import java.util.Locale
import java.util.UUID

/**
 * Matches an uppercase letter right after a lowercase one, so "userId" becomes "user_Id" and then
 * "user_id" after lowercasing.
 */
private val camelCaseRegex = "(?<=[a-z])[A-Z]".toRegex()

fun String.toSnakeCase(): String {
    return camelCaseRegex.replace(this) {
        "_${it.value}"
    }.lowercase(Locale.getDefault())
}

fun String.capitalize(locale: Locale = Locale.getDefault()): String {
    return replaceFirstChar {
        if (it.isLowerCase()) it.titlecase(locale) else it.toString()
    }
}

/**
 * Input that URI cannot parse gives null instead of throwing.
 */
fun String.extractHost(): String? = runCatching { URI(this) }.getOrNull()?.host

fun String.getMimeType(): String? {
    val fileExtension = MimeTypeMap.getFileExtensionFromUrl(this)
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
}

fun String.isValidUuid() = runCatching { UUID.fromString(this) }
    .getOrNull() != null

fun String.toHash() = FileName.sanitize(this)
