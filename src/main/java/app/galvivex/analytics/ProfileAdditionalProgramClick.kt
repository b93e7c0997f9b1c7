/*
 * Describes a click analytics event that records the clicked item's name and integer position, and
 * is sent under a fixed event name.
 */
package app.galvivex.analytics

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.features.galviVex.analytics.GalviVexAnalyticsEvents.ProfileAdditionalProgramClick")
class ProfileAdditionalProgramClick(
    val name: String,
    val position: Int,
) : KmmEventWithParams(eventName = "profile_additionalProgram_click")
