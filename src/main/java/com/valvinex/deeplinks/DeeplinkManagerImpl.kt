package com.valvinex.deeplinks

import android.content.Intent
import com.valvinex.arch.managers.navigator.toDeeplink
import com.valvinex.arch.managers.notifications.getDeepLinkUri
import com.valvinex.arch.managers.notifications.normalizeUri
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import com.valvinex.utils.extensions.getDynamicLink
import app.uri.UriFactory
import app.uri.UriInfo

suspend fun Intent.toDeeplink(
    source: DeeplinkSource = DeeplinkSource.Other,
): Any? {
    return getUriWrapper(this)?.toDeeplink(source)
}

suspend fun getUriWrapper(intent: Intent): UriInfo? {
    // A dynamic link, when present, wins over the plain deep link URI carried by the intent.
    val uri = intent.getDynamicLink() ?: intent.getDeepLinkUri()
    // A null at any step gives null, so Intent.toDeeplink returns null too.
    return uri?.let { normalizeUri(it) }?.let { UriFactory.wrapUri(it) }
}
