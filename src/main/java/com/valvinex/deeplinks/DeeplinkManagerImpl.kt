/*
 * Converts an incoming Intent into a Deeplink. A dynamic link is preferred over the intent's plain
 * deep-link URI, and the chosen URI is normalized and then wrapped; a missing URI gives null at
 * each step.
 */
package com.valvinex.deeplinks

import android.content.Intent
import com.valvinex.arch.managers.navigator.toDeeplink
import com.valvinex.arch.managers.notifications.deepLinkUri
import com.valvinex.arch.managers.notifications.normalize
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import com.valvinex.utils.extensions.getDynamicLink
import app.uri.wrapUri
import deeplink.Deeplink
import app.uri.UriInfo

suspend fun Intent.toDeeplink(
    source: DeeplinkSource = DeeplinkSource.Other,
): Deeplink? {
    return getUriWrapper(this)?.toDeeplink(source)
}

suspend fun getUriWrapper(intent: Intent): UriInfo? {
    val uri = intent.getDynamicLink() ?: intent.deepLinkUri
    return uri?.let { it.normalize() }?.let { it.wrapUri() }
}
