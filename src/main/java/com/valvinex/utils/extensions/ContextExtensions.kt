/*
 * Context helpers for the clipboard, dimensions, themed attributes and drawables, file names from
 * URIs, permission checks and launching activities. Attribute lookups read a one-entry
 * styled-attributes array and recycle it afterwards. The tinted drawable uses the same theme color
 * resolution as other helpers. The two launch helpers handle failure differently: the deep link
 * checks for a resolving activity before starting it, while startActivitySafely catches the start
 * failure, logs it and passes it to the caller.
 */
package com.valvinex.utils.extensions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.OpenableColumns
import androidx.annotation.AttrRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.valvinex.base.extensions.resolveColorAttr
import logging.Logger
import res.DimenIds
import res.StringIds

fun Context.copyToClipboard(text: String, label: String? = null) {
    // If the clipboard service is unavailable, nothing is copied.
    ContextCompat.getSystemService(this, ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText(label, text))
}

fun Context.getBorderWidth() = resources.getDimensionPixelSize(DimenIds.dimenCardSpacing)

fun Context.getDimensionOffset(@DimenRes id: Int) = resources.getDimensionPixelOffset(id)

fun Context.getDrawableAttr(@AttrRes attr: Int): Drawable? = obtainStyledAttributes(intArrayOf(attr)).run {
    // The typed array is recycled after the drawable is read.
    getDrawable(0).also { recycle() }
}

// Content URIs are resolved through the content resolver, falling back to a default name;
// other URIs use the last path segment.
fun Context.getFileName(uri: Uri): String {
    var result: String
    if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
        // Any failure in the query or in reading the column falls back to the default name through
        // getOrDefault.
        result = runCatching {
            contentResolver?.query(uri, null, null, null, null).use { cursor ->
                if (cursor != null && cursor.moveToFirst()) {
                    cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                } else {
                    getString(StringIds.defaultFileName)
                }
            }
        }.getOrDefault(getString(StringIds.defaultFileName))
    } else {
        // For example, a path of /docs/a.txt yields a.txt, and a null path gives an empty name.
        result = uri.path ?: ""
        val cut = result.lastIndexOf('/')
        if (cut != -1) {
            result = result.substring(cut + 1)
        }
    }
    return result
}

fun Context.getResourceIdAttr(@AttrRes attr: Int): Int {
    val resourceId: Int
    with(obtainStyledAttributes(intArrayOf(attr))) {
        // Gives 0 when the attribute does not resolve to a resource.
        resourceId = getResourceId(0, 0)
        recycle()
    }
    return resourceId
}

fun Context.getTintedDrawable(@DrawableRes drawableRes: Int, @AttrRes tintRes: Int) = ContextCompat.getDrawable(this, drawableRes)?.run {
    // Mutating the wrapped drawable keeps the tint from spreading to other users of the same
    // drawable state.
    DrawableCompat.wrap(this).mutate().also {
        it.setTint(resolveColorAttr(tintRes))
    }
}

fun Context.hasPermissions(vararg permissions: String): Boolean {
    for (permission in permissions) {
        // Returns false at the first denied permission; an empty argument list returns true.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            return false
        }
    }
    return true
}

fun Context.openDeepLink(url: String): Boolean {
    // The intent is limited to this app's own package, so only its activities can resolve it; a
    // malformed URL throws from parseUri.
    val intent = Intent.parseUri(url, 0).apply { `package` = packageName }
    // Returns false without starting anything when no activity matches.
    return intent.resolveActivity(packageManager)?.let {
        startActivity(intent)
        true
    } ?: false
}

inline fun Context.startActivitySafely(intent: Intent, onError: (Throwable) -> Unit) {
    runCatching {
        startActivity(intent)
    }.onFailure {
        // The failure is logged before the caller's handler runs.
        Logger.record(it)
        onError(it)
    }
}
