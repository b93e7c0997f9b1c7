/*
 * Names the two slot tabs, online and offline, for analytics.
 */
package com.valvinex.norveTro.analytics

enum class SlotsTab {
    online,
    offline
}
