/*
 * Holds parameters that pair a list of names with a count; nothing here checks that the count
 * equals the list's size.
 */
package app.galvivex.analytics

import com.valvinex.analytics.KmmBaseParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.features.galviVex.analytics.GalviVexAnalyticsEvents.ProfileAdditionalProgramShownParams")
data class ProfileAdditionalProgramShownParams(
    val name: List<String>,
    val count: Int,
) : KmmBaseParams()
