/*
 * Gender as serialized: Male travels as M and Female as F.
 */
package com.valvinex.environment.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class GenderNetwork {

    @SerialName("M")
    Male,

    @SerialName("F")
    Female

}
