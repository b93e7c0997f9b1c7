/*
 * Maps visit kinds to string values, and Unknown carries null.
 */
package com.valvinex.visits.domain.models

enum class VisitType(val value: String?) {
    Unknown(null),
    Upcoming("visit"),
    Actual("actual_visit")
}
