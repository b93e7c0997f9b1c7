/*
 * Declares an analytics event carrying the chosen MethodType under the key method_type, sent as
 * file_selection_method_click.
 */
package com.valvinex.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("com.valvinex.analytics.CommonAnalyticsEvents.FileSelectionMethodClick")
@Serializable
data class FileSelectionMethodClick(
    @SerialName("method_type")
    val method_type: MethodType,
) : KmmEventWithParams(
    eventName = "file_selection_method_click",
)
