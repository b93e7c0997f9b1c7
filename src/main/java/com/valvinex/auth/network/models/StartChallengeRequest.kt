/*
 * Serializable request body whose challenge_type defaults to ChallengeType.sms.
 */
package com.valvinex.auth.network.models

import kotlinx.serialization.Serializable

@Serializable
data class StartChallengeRequest(
    val challenge_type: ChallengeType = ChallengeType.sms
)
