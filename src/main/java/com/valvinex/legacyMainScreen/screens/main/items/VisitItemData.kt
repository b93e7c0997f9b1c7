/*
 * Immutable visit record bound onto a card by the delegate; its nullable fields either hide a
 * view, fall back to a default or skip a badge.
 */
package com.valvinex.legacyMainScreen.screens.main.items

import app.datetime.BdLocalDateTime
import franchiseinfo.Franchises
import app.booking.slots.PriceInfo

data class VisitItemData(
    val uuid: String,
    val url: String,
    val franchises: Franchises,
    val price: PriceInfo?,
    val surcharge: String?,
    val dateTime: BdLocalDateTime?,
    val specialtyTitle: String?,
    val clinicTitle: String,
    val isOnline: Boolean,
    val doctor: String,
    val hasGp: Boolean,
)
