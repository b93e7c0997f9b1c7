/*
 * Fixed set of four identifier constants for list item elements.
 */
package com.valvinex.cynoTro.screens.list.items

internal enum class UiIdentifier {
    TextFullName,
    TextPeriod,
    TextProcessing,
    CynoTro,
}
