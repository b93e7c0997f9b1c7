/*
 * Serializable screen_view event carrying a screen name and class under the keys screen_name and
 * screen_class. The class defaults to the name, so ScreenView("Home") has both fields set to Home.
 * Equality, hash and text form all compare or show both fields.
 */
package com.valvinex.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.analytics.CommonAnalyticsEvents.ScreenView")
class ScreenView(
    @SerialName("screen_name")
    val screenName: String,
    @SerialName("screen_class")
    val screenClass: String = screenName
) : KmmEventWithParams("screen_view") {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreenView) return false

        if (screenName != other.screenName) return false
        if (screenClass != other.screenClass) return false

        return true
    }

    override fun hashCode(): Int {
        return screenName.hashCode() * 31 + screenClass.hashCode()
    }

    override fun toString(): String {
        return "ScreenView(screen_name=$screenName, screen_class=$screenClass)"
    }
}
