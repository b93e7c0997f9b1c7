/*
 * Network form of grid item sizes, decoded from string values.
 */
package com.valvinex.mainScreen.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class GridContainerItemSizeNetwork {
    /**
     * SerialName maps each JSON string, such as "1x1", to its entry.
     */
    @SerialName("1x1")
    Size1x1,

    @SerialName("2x1")
    Size2x1,

    @SerialName("1x2")
    Size1x2,
}
