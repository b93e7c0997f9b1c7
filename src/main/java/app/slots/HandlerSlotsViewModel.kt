package app.slots

import app.config.EmptyFamilySlot
import app.config.FamilySlot
import app.config.SlotsManager
import com.valvinex.arch.BaseViewModel
import com.valvinex.base.extensions.nonNullOrDefault

abstract class HandlerSlotsViewModel(
    handlerId: String,
    slotsManager: SlotsManager
) : BaseViewModel() {

    /**
     * Subclasses get EmptyFamilySlot instead of null when handlerId is not registered.
     */
    protected val slot: FamilySlot = (slotsManager.registry.peekHandler(handlerId) as FamilySlot?)
        .nonNullOrDefault(EmptyFamilySlot)
}
