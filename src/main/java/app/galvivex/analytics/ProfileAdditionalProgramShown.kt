/*
 * Declares the shown event as a singleton object, so every use is the same instance and it holds
 * no data of its own.
 */
package app.galvivex.analytics

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.features.galviVex.analytics.GalviVexAnalyticsEvents.ProfileAdditionalProgramShownEvent")
object ProfileAdditionalProgramShown : KmmEventWithParams(eventName = "profile_additionalProgram_shown")
