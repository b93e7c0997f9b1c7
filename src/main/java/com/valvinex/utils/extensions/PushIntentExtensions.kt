package com.valvinex.utils.extensions

import android.content.Intent

/**
 * The extra that carries the id of the push message an intent opens. Firebase puts the same key
 * into the launch intent of a notification it shows itself, so both kinds of push are read alike.
 */
private const val EXTRA_PUSH_ID = "google.message_id"

/**
 * Marks the intent as opened from the push message with this id; a null id marks nothing.
 */
fun Intent.setMessageId(messageId: String?) {
    putExtra(EXTRA_PUSH_ID, messageId)
}

/**
 * The id of the push message that opened this intent, or null when no push opened it.
 */
fun Intent.getPushId(): String? = getStringExtra(EXTRA_PUSH_ID)
