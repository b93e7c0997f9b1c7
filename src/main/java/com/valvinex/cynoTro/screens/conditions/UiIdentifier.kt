/*
 * Test tags that the conditions screen sets on its views.
 */
package com.valvinex.cynoTro.screens.conditions

public enum class UiIdentifier {
    AllConditions,
    Amount,
    Period,
    Region,
    ServiceAvailability,
}
