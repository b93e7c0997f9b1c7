/*
 * Event named user_properties that adds a property map to its params; the map is transient, so
 * serialization skips it and a decoded event holds an empty map.
 */
package com.valvinex.analytics.myTracker.analytics

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Специальное событие, в котором передаются user properties
 */
@Serializable
@SerialName("com.valvinex.analytics.myTracker.analytics.MyTrackerAnalyticsEvents.UserProperties")
internal class UserPropertiesEvent(@Transient private val userProperties: Map<String, Any?> = emptyMap()) :
    KmmEventWithParams("user_properties") {

    /**
     * Computed once on first access; on a key clash the map's entry wins over the base params.
     */
    override val params by lazy { super.params + userProperties }

    /**
     * Equality compares only the map, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserPropertiesEvent) return false

        if (userProperties != other.userProperties) return false

        return true
    }

    override fun hashCode(): Int {
        return userProperties.hashCode()
    }

    override fun toString(): String {
        return "UserProperties(userProperties=$userProperties)"
    }


}
