package com.valvinex.norveTro.domain

import app.booking.slots.Slot
import com.valvinex.analytics.KmmBaseParams

/** Hands a slot confirmed on the slots screen on to the step that takes it (the wizard's summary). */
class NavigateSlotFromUseCase {
    private var onSlotSelected: (Slot) -> Unit = {}

    fun setOnSlotSelectedListener(listener: (Slot) -> Unit) {
        onSlotSelected = listener
    }

    fun navigate(slot: Slot, analyticParams: KmmBaseParams) = onSlotSelected(slot)
}
