package com.valvinex.visits.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The answer to a visit request: the visit and the appeal the request created.
 */
@Serializable
data class NorveTroResponseDataNetwork(
    @SerialName("visit_uuid")
    val visitUuid: String? = null,
    @SerialName("appeal_uuid")
    val appealUuid: String? = null,
)
