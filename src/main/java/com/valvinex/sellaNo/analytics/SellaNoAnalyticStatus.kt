/*
 * Serializable status values sent as the status parameter of a list click analytics event.
 */
package com.valvinex.sellaNo.analytics

import kotlinx.serialization.Serializable

@Serializable
enum class SellaNoAnalyticStatus {
    actual,
    archive
}
