/*
 * Tells an analytics submit event whether it was sent empty or filled.
 */
package com.valvinex.norveTro.analytics

enum class `NorveTroAnalyticsEvents$DttmSubmitType` {
    empty,
    filled,
}
