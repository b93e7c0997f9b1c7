package app.config

import com.valvinex.arch.managers.handlers.HandlerManagerImpl

/**
 * The slot-booking flows' registry. A flow registers its handlers under an id and opens a screen
 * with that id in its args: a slots screen finds its FamilySlot in registry, a booking-success
 * screen its SlotsHandler in handlers.
 */
class SlotsManager {
    val registry = HandlerManagerImpl()
    val handlers = HandlerManagerImpl()
}
