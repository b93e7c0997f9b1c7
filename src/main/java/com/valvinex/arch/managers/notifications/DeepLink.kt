/*
 * Carries a deep link through an intent's extra or data, and rewrites links onto the valvinex
 * scheme by keeping only the encoded path and query, so authority and fragment are dropped.
 */
package com.valvinex.arch.managers.notifications

import android.content.Intent
import android.net.Uri

val Intent.deepLinkV2: String?
    get() = getStringExtra(EXTRA_DEEPLINK_V2)

/**
 * Prefers the extra. Otherwise it uses the intent data, but only with the valvinex or https
 * scheme.
 */
val Intent.deepLink: String?
    get() = deepLinkV2 ?: dataString.takeIf { data?.scheme in listOf(SCHEME_DEEPLINK, SCHEME_HTTPS) }

val Intent.deepLinkUri: Uri?
    get() = deepLink?.let(Uri::parse)

fun Intent.setDeepLink(deepLink: String?) {
    putExtra(EXTRA_DEEPLINK_V2, deepLink)
}

fun Uri.normalize(): Uri {
    if (scheme == SCHEME_DEEPLINK) {
        return this
    }

    val path = encodedPath ?: ""
    val query = encodedQuery?.let { "?$it" } ?: ""
    val uriString = "$SCHEME_DEEPLINK:/$path$query"
    return Uri.parse(uriString)
}

fun String.normalizeLink(): String = Uri.parse(this).normalize().toString()

private const val EXTRA_DEEPLINK_V2 = "deeplink_v2"

private const val SCHEME_HTTPS = "https"

private const val SCHEME_DEEPLINK = "valvinex"
