/*
 * Extension helpers for deeplinks. One reads the auth mode from a Deeplink; the other copies a
 * UriInfo's parts into a new Deeplink along with its source and options.
 */
package com.valvinex.arch.managers.navigator

import com.valvinex.analytics.ParamsRepository.EventName
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import deeplink.Deeplink
import deeplink.QueryParameter
import app.uri.UriInfo

fun Deeplink.parseAuthMode(): AuthMode {
    // An absent auth parameter and one matching no stringValue both fall back to LOGIN. For
    // example, auth=registration gives REGISTRATION_WITH_PHONE.
    return getQueryParameter("auth")?.let { auth ->
        AuthMode.entries.find { it.stringValue == auth }
    } ?: AuthMode.LOGIN
}

fun UriInfo.toDeeplink(
    source: DeeplinkSource,
    handleUnrecognized: Boolean = true,
    analyticsParamsKey: EventName? = null,
) = Deeplink(
    uriString = toString(),
    scheme = scheme,
    host = host,
    path = path,
    pathSegments = pathSegments2,
    queryParameters = queryParameterNames2.mapNotNull { name ->
        getQueryParam(name)?.let {
            // mapNotNull drops any name whose getQueryParam value is null, so that name gets no
            // QueryParameter.
            QueryParameter(name, it)
        }
    },
    source = source,
    handleUnrecognized = handleUnrecognized,
    analyticsParamsKey = analyticsParamsKey,
)
