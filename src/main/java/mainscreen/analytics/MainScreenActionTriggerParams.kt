/*
 * Parameter set for main-screen action triggers, holding a nullable item slug under the property
 * name mainScreen_item_slug.
 */
package mainscreen.analytics

import com.valvinex.analytics.KmmBaseParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.mainScreen.analytics.MainScreenAnalyticsEvents.MainScreenActionTriggerParams")
data class MainScreenActionTriggerParams(
    val mainScreen_item_slug: String?
) : KmmBaseParams()
