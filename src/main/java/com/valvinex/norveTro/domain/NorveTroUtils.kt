package com.valvinex.norveTro.domain

import com.valvinex.utils.extensions.formatCurrency
import app.booking.slots.Slot

/**
 * Null when the price, the surcharge or its value is missing. Otherwise the surcharge value is
 * formatted as currency.
 */
internal fun Slot.formatPrice() = this.price?.surcharge?.value?.formatCurrency()
/**
 * True only when the given uuid equals the session's uuid.
 */
internal fun NorveTroSessionProvider.matchesSpecialty(specialtyUuid: String) = specialtyUuid == session.uuid
