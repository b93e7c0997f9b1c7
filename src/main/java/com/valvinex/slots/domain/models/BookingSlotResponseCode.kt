/*
 * Enumerates the two outcomes of booking a slot: the slot is booked, or a referral is needed.
 */
package com.valvinex.slots.domain.models

enum class BookingSlotResponseCode {
    REFERRAL_REQUIRED,
    SLOT_BOOKED
}
