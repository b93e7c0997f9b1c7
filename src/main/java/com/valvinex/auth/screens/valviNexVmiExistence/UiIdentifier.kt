/*
 * Identifiers for this screen's two answer buttons, yes and no.
 */
package com.valvinex.auth.screens.valviNexVmiExistence

enum class UiIdentifier {
    ButtonNo,
    ButtonYes
}
