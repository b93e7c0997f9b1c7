/*
 * Seven identifiers for the set-password screen's inputs, its passport hint and one button.
 */
package com.valvinex.auth.screens.setPassword

internal enum class UiIdentifier {
    ButtonWithoutValviNexId,
    InputValviNexId,
    InputPassport,
    InputPassportHint,
    InputPassword,
    InputPasswordConfirmation,
    InputTelephone,
}
