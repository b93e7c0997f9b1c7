/*
 * Holds paging and status metadata for a chat: page size, cursors, navigation URLs, totals, unread
 * count and open state.
 */
package com.valvinex.chat.network.models

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts JSON that lacks any of these keys.
 */
@Serializable
data class MetaChat(
    val per_page: Int = 0,
    val has_next: Boolean = false,
    val before: String = "",
    val after: String = "",
    val total: Int = 0,
    val url: String = "",
    val last_url: String = "",
    val after_url: String = "",
    val before_url: String = "",
    val unread: Int = 0,
    val is_open: Boolean = false,
    val renewal: ChatRenewal? = null,
    val topic: MessageTopic? = null,
)
