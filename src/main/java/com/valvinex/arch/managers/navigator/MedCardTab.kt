/*
 * The three MedCardTab values; declaration order fixes their ordinals.
 */
package com.valvinex.arch.managers.navigator

enum class MedCardTab {
    VISITS,
    DOCS,
    CURRENT,
}
