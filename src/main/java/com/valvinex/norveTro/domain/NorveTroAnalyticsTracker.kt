/*
 * Two logging calls: one takes a slot callback, one a slot with parameters.
 */
package com.valvinex.norveTro.domain

import app.booking.slots.Slot
import com.valvinex.analytics.KmmBaseParams

interface NorveTroAnalyticsTracker {
    fun logAction(navigateSlotFrom: (Slot) -> Unit)

    fun logEvent(slot: Slot, analyticParams: KmmBaseParams)
}
