/*
 * Describes an analytics event that carries one submitted text string and is sent under a fixed
 * event name.
 */
package app.galvivex.analytics

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.features.galviVex.analytics.GalviVexAnalyticsEvents.NoServiceSubmit")
class NoServiceSubmit(
    val text: String,
) : KmmEventWithParams(eventName = "profile_galvivex_noService_submit")
