/*
 * Impression trigger kinds on the wire; app_rater is the single value.
 */
package com.valvinex.environment.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ImpressionTriggerNetwork {

    @SerialName("app_rater")
    APP_RATER

}
