package com.valvinex.analytics

/**
 * The events of this package are marked @Keep without an import; this is AndroidX's annotation.
 */
typealias Keep = androidx.annotation.Keep
