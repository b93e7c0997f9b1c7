/*
 * A single enum constant naming the telephone input of the phone input screen.
 */
package com.valvinex.auth.screens.phoneInput

internal enum class UiIdentifier {
    InputTelephone,
}
