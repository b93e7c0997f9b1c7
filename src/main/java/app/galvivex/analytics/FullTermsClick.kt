/*
 * A singleton event with no parameters of its own. It passes its fixed event name to
 * KmmEventWithParams, and its serial name sets the serialized type identifier.
 */
package app.galvivex.analytics

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.features.galviVex.analytics.GalviVexAnalyticsEvents.FullTermsClick")
object FullTermsClick : KmmEventWithParams("profile_galvivex_fullTerms_click")
