/*
 * Two lowercase constants for chat analytics: remove and resend.
 */
package com.valvinex.chat.analytics

enum class FailType {
    remove,
    resend
}
