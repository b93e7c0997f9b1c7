/*
 * Serializable challenge kind with one value, sms, encoded by its name.
 */
package com.valvinex.auth.network.models

import kotlinx.serialization.Serializable

@Serializable
enum class ChallengeType {
    sms
}
