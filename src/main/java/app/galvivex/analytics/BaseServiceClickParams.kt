/*
 * Holds the parameters of a service click analytics event. The snake_case property names become
 * serialized keys, service_available may be null, and position is sent as an Int.
 */
package app.galvivex.analytics

import com.valvinex.analytics.KmmBaseParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.features.galviVex.analytics.GalviVexAnalyticsEvents.BaseServiceClickParams")
data class BaseServiceClickParams(
    val service_name: String,
    val service_id: String,
    val service_available: Boolean?,
    val position: Int,
) : KmmBaseParams()
