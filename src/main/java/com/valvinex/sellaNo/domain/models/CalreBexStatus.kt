/*
 * Defines the two lifecycle states a CalreBex record can carry in the domain.
 */
package com.valvinex.sellaNo.domain.models

enum class CalreBexStatus {
    ACTUAL,
    ARCHIVE
}
