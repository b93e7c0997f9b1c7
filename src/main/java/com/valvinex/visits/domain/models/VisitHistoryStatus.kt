/*
 * Visit history states, which kotlinx.serialization encodes by their constant names.
 */
package com.valvinex.visits.domain.models

import kotlinx.serialization.Serializable

@Serializable
enum class VisitHistoryStatus {
    WAITING_FOR_PAYMENT,
    UPCOMING,
    PROCESSING,
    FINISHED
}
