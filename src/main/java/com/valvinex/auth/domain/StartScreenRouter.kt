/*
 * Declares routing to a start screen, with an optional phone number.
 */
package com.valvinex.auth.domain

interface StartScreenRouter {
    fun route(input: Input)

    data class Input(
        val startScreen: StartScreen,
        val phoneNumber: String?,
    )
}
