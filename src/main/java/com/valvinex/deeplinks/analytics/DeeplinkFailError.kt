package com.valvinex.deeplinks.analytics

/**
 * Failure reasons for deeplink analytics, sent with the deeplink_fail event.
 */
enum class DeeplinkFailError {
    Timeout, MinVersion, NoHandler, Other
}
