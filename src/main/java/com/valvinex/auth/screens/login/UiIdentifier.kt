/*
 * Names the login screen's reset button, password input and phone input.
 */
package com.valvinex.auth.screens.login

enum class UiIdentifier {
    ButtonPasswordReset,
    InputPassword,
    InputTelephone,
}
