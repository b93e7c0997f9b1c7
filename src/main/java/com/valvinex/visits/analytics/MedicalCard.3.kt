package com.valvinex.visits.analytics

import com.valvinex.analytics.EmptyEvent
import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

object VisitsAnalyticsEvents {

object MedicalCard {

    private val shownEvent = EmptyEvent("medCard_shown")

    @Serializable
    class MedicalCardVisitNotificationSurchargeClickEvent(
        // Defaults are placeholders: both values must be passed by the caller.
        @Transient
        private val isCancel: Boolean = TODO(),
        @Transient
        private val visitParams: VisitParams = TODO(),
    ) : KmmEventWithParams(
        "medCard_visit_notificationSurcharge_click",
        visitParams
    ) {
        // Enum constants serialize by name, so "cancel" or "not_cancel" is the sent value;
        // renaming a constant changes the event data.
        val answer: CancelDecision = if (isCancel) CancelDecision.cancel else CancelDecision.not_cancel

        enum class CancelDecision { not_cancel, cancel }
    }

    @Serializable
    class MedicalCardVisitCancelVisitSubmitEvent(
        // Defaults are placeholders: both values must be passed by the caller.
        @Transient
        private val isCancel: Boolean = TODO(),
        @Transient
        private val visitParams: VisitParams = TODO(),
    ) : KmmEventWithParams("medCard_visit_cancelVisit_submit", visitParams) {
        val name: CancelDecision = if (isCancel) CancelDecision.yes else CancelDecision.no

        enum class CancelDecision { yes, no }
    }

    /**
     * Property names, including doc_type and content_type, become the serialized keys.
     */
    @Serializable
    class MedicalCardVisitDocumentClickEvent(
        val name: String,
        val doc_type: String,
        val content_type: String?,
        @Transient
        private val visitParams: VisitParams = TODO(),
    ) : KmmEventWithParams("medCard_visit_doc_click", visitParams)

    @Serializable
    class MedicalCardVisitActionClickEvent(
        val type: ActionType,
        @Transient
        private val visitParams: VisitParams = TODO(),
    ) : KmmEventWithParams("medCard_visit_action_click", visitParams) {
        enum class ActionType { route, upload_doc, add_to_calendar, cancel_visit }
    }
}
}
