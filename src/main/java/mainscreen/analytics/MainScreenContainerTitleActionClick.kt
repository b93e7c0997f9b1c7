/*
 * Analytics event reported as mainScreen_container_title_action_click, recording the container
 * slug whose title action was clicked and its deeplink.
 */
package mainscreen.analytics

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization uses this SerialName string, not the Kotlin class name, to identify the
 * type when it serializes polymorphically.
 */
@Serializable
@SerialName("com.valvinex.mainScreen.analytics.MainScreenAnalyticsEvents.MainScreenContainerTitleActionClick")
data class MainScreenContainerTitleActionClick(
    val container_slug: String,
    val deeplink: String
) : KmmEventWithParams("mainScreen_container_title_action_click")
