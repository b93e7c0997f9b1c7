package com.valvinex.deeplinks.analytics

/**
 * Failure reasons for deeplink analytics; internal, so usable only inside this module.
 */
internal enum class DeeplinkFailError {
    Timeout, MinVersion, NoHandler, Other
}
