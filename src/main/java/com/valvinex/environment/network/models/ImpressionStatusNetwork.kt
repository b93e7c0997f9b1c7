/*
 * Impression lifecycle states in wire form; kotlinx.serialization maps each constant to the
 * lowercase name in its SerialName, such as to_show for TO_SHOW.
 */
package com.valvinex.environment.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ImpressionStatusNetwork {

    @SerialName("new")
    NEW,

    @SerialName("sent")
    SENT,

    @SerialName("completed")
    COMPLETED,

    @SerialName("skipped")
    SKIPPED,

    @SerialName("to_show")
    TO_SHOW,

    @SerialName("canceled")
    CANCELED,

    @SerialName("failed")
    FAILED

}
