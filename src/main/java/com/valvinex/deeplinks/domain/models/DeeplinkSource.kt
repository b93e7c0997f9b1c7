/*
 * Enumerates the three deeplink sources the code distinguishes: Promo, MainScreenItem and Other.
 */
package com.valvinex.deeplinks.domain.models

enum class DeeplinkSource {
    Promo, MainScreenItem, Other
}
