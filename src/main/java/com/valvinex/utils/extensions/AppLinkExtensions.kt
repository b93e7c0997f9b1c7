package com.valvinex.utils.extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.URLUtil

/**
 * Opens a web link in an installed app that claims it (an app link), never in a browser; false
 * when no such app is installed, or below Android 11, where a browser can't be told apart.
 */
fun Context.tryOpenAppLink(url: String): Boolean {
    if (!URLUtil.isNetworkUrl(url) || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return false
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        .addCategory(Intent.CATEGORY_BROWSABLE)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER)
    return try {
        startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}
