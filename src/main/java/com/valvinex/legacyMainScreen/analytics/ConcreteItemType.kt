/*
 * Enumerates the fixed main-screen item names for click analytics; each constant is encoded by its
 * name through the ItemName serializer.
 */
package com.valvinex.legacyMainScreen.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.legacyMainScreen.analytics.MainScreenAnalyticsEvents.ConcreteItemType")
enum class ConcreteItemType : ItemName {

    call_emergency, make_visit, doctor_at_home, ask_doctor, new_vzr,
    upcoming_visit, upcoming_visit_all,
    link_bank_card, debt
}
