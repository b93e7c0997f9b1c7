/*
 * Holds the service type name and id for an analytics event. The property names are serialized as
 * written, and the serial name fixes the type identifier.
 */
package app.galvivex.analytics

import com.valvinex.analytics.KmmBaseParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.features.galviVex.analytics.GalviVexAnalyticsEvents.BaseServiceTypeParams")
data class BaseServiceTypeParams(
    val service_type_name: String,
    val service_type_id: String,
) : KmmBaseParams()
