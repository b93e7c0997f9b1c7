/*
 * Screen state holding the list of blocks.
 */
package app.state

import app.validation.Uuid
import mainscreen.Block

/**
 * Each new copy without an explicit uuid gets a fresh one.
 */
data class State internal constructor(
    val items: List<Block>,
    val refreshUuid: Uuid = Uuid.Companion.generate(),
)
