/*
 * Broadcasts actions through a shared flow that replays the latest to new collectors.
 */
package app.events3

import app.slots.Sealed
import kotlinx.coroutines.flow.MutableSharedFlow

class ActionEmitter {
    val flow = MutableSharedFlow<Sealed>( replay = 1)

    fun emit(action: Sealed) {
        flow.tryEmit(action)
    }
}
