/*
 * The two looks of the continue button, picked by whether any interval is selected.
 */
package com.valvinex.uiComponents.screens.dateTimeIntervals.models

enum class ContinueButtonStyle {
    PRIMARY, SECONDARY
}
