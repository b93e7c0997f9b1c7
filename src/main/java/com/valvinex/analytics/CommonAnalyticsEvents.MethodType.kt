/*
 * Enum of three method kinds, serialized under a fixed qualified name.
 */
package com.valvinex.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.analytics.CommonAnalyticsEvents.MethodType")
enum class MethodType {
    file, image, camera
}
