/*
 * Enum constants naming one button and two text elements on this screen.
 */
package com.valvinex.specialty.screens

internal enum class UiIdentifier {
    ButtonDontKnowSpecialty,
    TextAllSpecialists,
    TextSpecialist
}
