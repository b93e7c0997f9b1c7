/*
 * Lists the appointment kinds an analytics event reports as appointment_type.
 */
package com.valvinex.norveTro.analytics

enum class AppointmentType {
    online_slot,
    offline,
    offline_phone,
    offline_recommendation,
    offline_slot,
    dont_know,
}
