/*
 * Holds the JSON body of a slot booking response, with snake_case keys mapped to properties; every
 * field defaults to null, so any absent key still decodes.
 */
package com.valvinex.slots.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class BookingSlotResponseDataNetwork(
    @SerialName("visit_uuid") val visitUuid: String? = null,
    @SerialName("appeal_uuid") val appealUuid: String? = null,
    @SerialName("telemed_appeal_uuid") val telemedAppealUuid: String? = null,
    @SerialName("code") val code: BookingSlotResponseCodeNetwork? = null,
)
