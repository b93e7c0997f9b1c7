/*
 * Contact channel, phone or chat, carried by appointment dialog analytics events.
 */
package com.valvinex.norveTro.analytics

enum class `AppointmentDialogSharedAnalyticsEvents$Type` {
    phone,
    chat,
}
