/*
 * Reports an analytics event when a search finds nothing, with one subclass per search scope that
 * fixes the empty-result type. Each subclass hands the search text, and for service searches the
 * service type params, to the shared base, which always sends the same event name.
 */
package app.galvivex.analytics

import com.valvinex.analytics.KmmBaseParams
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.features.galviVex.analytics.GalviVexAnalyticsEvents.ServiceEmptyType
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
internal abstract class SearchEmptyResultShown(
    val type: ServiceEmptyType,
    open val search_input: String,
    @Transient private val extra: KmmBaseParams? = null,
) : KmmEventWithParams(
    eventName = "profile_galvivex_searchEmptyResult_shown",
    extraParams = extra,
) {
    /**
     * Whole-search case: all_search_empty, with no extra parameters.
     */
    @Serializable
    internal class AllSearch(
        @Transient private val searchInputParam: String = TODO()
    ) : SearchEmptyResultShown(ServiceEmptyType.all_search_empty, searchInputParam)

    /**
     * Service-scoped case: service_search_empty, with the service type params passed as the base's
     * extra parameters.
     */
    @Serializable
    internal class ServiceSearch(
        @Transient private val searchInputParam: String = TODO(),
        @Transient private val serviceTypeParams: BaseServiceTypeParams = TODO()
    ) : SearchEmptyResultShown(ServiceEmptyType.service_search_empty, searchInputParam, serviceTypeParams)
}
