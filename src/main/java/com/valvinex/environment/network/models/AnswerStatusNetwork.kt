/*
 * Enum handled by kotlinx.serialization, each constant bound to the wire string in its SerialName.
 */
package com.valvinex.environment.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AnswerStatusNetwork {

    @SerialName("no")
    NO,

    @SerialName("yes")
    YES,

    @SerialName("")
    EMPTY

}
