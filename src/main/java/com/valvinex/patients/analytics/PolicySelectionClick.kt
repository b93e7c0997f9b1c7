/*
 * Defines the analytics event for a policy-selection click, which carries one relation value.
 */
package com.valvinex.patients.analytics

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.Serializable

object PatientsAnalyticEvents {
    /**
     * Событие клика по выбору полиса (данные: relation)
     */
    @Serializable
    data class PolicySelectionClick(private val relation: Relation) : KmmEventWithParams(
        eventName = "policy_selection_click",
    ) {
        /**
         * The enum is serializable so that the event's relation field can be serialized with it.
         */
        @Serializable
        enum class Relation {
            child, parent
        }
    }
}
