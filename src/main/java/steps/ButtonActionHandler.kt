package steps

import buttonmodels.ButtonAction

/**
 * Runs the action of a tapped backend-driven button.
 */
interface ButtonActionHandler {
    suspend fun handle(action: ButtonAction)
}
