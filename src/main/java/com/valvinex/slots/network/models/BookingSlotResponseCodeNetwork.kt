/*
 * Lists the result codes a slot booking response can report.
 */
package com.valvinex.slots.network.models

import kotlinx.serialization.Serializable

@Serializable
enum class BookingSlotResponseCodeNetwork {
    referral_required,
    slot_booked,
}
