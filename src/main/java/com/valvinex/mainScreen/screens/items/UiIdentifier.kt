/*
 * Identifiers for carousel, grid, story and four widget item kinds.
 */
package com.valvinex.mainScreen.screens.items

enum class UiIdentifier {
    CarouselItem,
    GridContainerItem,
    Story,
    WidgetBankCard,
    WidgetDebt,
    WidgetUseful,
    WidgetVisit
}
