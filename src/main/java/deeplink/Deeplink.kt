/*
 * Carries a parsed deeplink's URI parts, source and query parameters, indexed by key once at
 * construction.
 */
package deeplink

import com.valvinex.analytics.ParamsRepository.EventName
import com.valvinex.deeplinks.domain.models.DeeplinkSource

data class Deeplink(
    val uriString: String,
    val scheme: String?,
    val host: String?,
    val path: String?,
    val pathSegments: List<String>,
    val queryParameters: List<QueryParameter>,
    val source: DeeplinkSource,
    val handleUnrecognized: Boolean = true,
    val analyticsParamsKey: EventName? = null,
) {
    private val queryMap = queryParameters.groupBy(QueryParameter::key, QueryParameter::value)
    
    /**
     * With repeated keys the first value wins; an unknown key gives null.
     */
    fun getQueryParameter(name: String): String? = queryMap[name]?.firstOrNull()
}
