package data.steps

import screenmodel.ScreenModel

/**
 * Gives the current step of a backend-driven flow, or null when there is none.
 */
fun interface ScreenModelProvider {
    operator fun invoke(): ScreenModel?
}
