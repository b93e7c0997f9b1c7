/*
 * Answer choices recorded for an unavailable-clinic click: other, cancel or skip.
 */
package com.valvinex.norveTro.analytics

enum class `NorveTroAnalyticsEvents$VisitUnavailableClinicClickAnswer` {
    other,
    cancel,
    skip,
}
