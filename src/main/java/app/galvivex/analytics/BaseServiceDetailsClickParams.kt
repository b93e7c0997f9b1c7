/*
 * Holds the parameters of a service details click event. These are the same service fields as the
 * click event but without a position, and service_available may be null.
 */
package app.galvivex.analytics

import com.valvinex.analytics.KmmBaseParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.features.galviVex.analytics.GalviVexAnalyticsEvents.BaseServiceDetailsClickParams")
data class BaseServiceDetailsClickParams(
    val service_name: String,
    val service_id: String,
    val service_available: Boolean?,
) : KmmBaseParams()
