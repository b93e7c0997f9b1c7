/*
 * Two-valued state carried by appointment dialog analytics events: phone only, or phone plus chat.
 */
package com.valvinex.norveTro.analytics

enum class `AppointmentDialogSharedAnalyticsEvents$State` {
    only_phone,
    phone_chat,
}
