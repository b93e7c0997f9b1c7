/*
 * Analytics payload for a search that returned nothing, holding the search text and two optional
 * slot-filter flags under snake_case keys.
 */
package analytics.params

import com.valvinex.analytics.KmmBaseParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.clinics.analytics.ClinicsAnalyticsEvents.SearchEmptyResultsParams")
class SearchEmptyResultsParams(
    @SerialName("search_input") val searchInput: String,
    @SerialName("slots_filter") val slotsFilter: Boolean? = null,
    @SerialName("slots_filter_state") val slotsFilterState: Boolean? = null
) : KmmBaseParams()
