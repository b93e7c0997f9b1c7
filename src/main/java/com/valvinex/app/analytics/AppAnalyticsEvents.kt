/*
 * Groups analytics value types; menu entries stay lowercase because kotlinx serialization writes
 * each entry name as declared.
 */
package com.valvinex.app.analytics

import kotlinx.serialization.Serializable

object AppAnalyticsEvents {

    @Serializable
    @Suppress("EnumEntryName")
    enum class MenuItemClickName {
        main,
        store,
        chat,
        medcard,
        profile,
    }
}
