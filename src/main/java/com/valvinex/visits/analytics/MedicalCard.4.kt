package com.valvinex.visits.analytics

import com.valvinex.analytics.EmptyEvent
import com.valvinex.analytics.KmmBaseParams
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.analytics.NavSource
import com.valvinex.utils.extensions.toSnakeCase
import com.valvinex.visits.domain.models.VisitHistoryStatus
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

object VisitsAnalyticsEvents {

object MedicalCard {

    /**
     * Constant names are the serialized values, so renaming them changes what is sent.
     */
    enum class VisitType { online, offline;
        companion object {
            fun fromBoolean(isOnline: Boolean) = if (isOnline) online else offline
        }
    }

    val shownEvent = EmptyEvent("medCard_shown")

    @Serializable
    class VisitClickEvent(
        val position: Int,
        val name: String,
        // Local-only values: they are not serialized and cannot be restored when decoding.
        @Transient private val historyStatus: VisitHistoryStatus = TODO(),
        @Transient private val isOnline: Boolean = TODO(),
        val visitType: VisitType = VisitType.fromBoolean(isOnline),
        val clinicName: String,
        val docCount: Int?,
        val count: Int,
        val debt: Float
    ): KmmEventWithParams("medCard_visit_click") {
        // Computed once when the event is built and, as a property with a backing field,
        // serialized with the other fields. It carries the snake-case form of historyStatus.
        val status = historyStatus.toString().toSnakeCase()
    }

    @Serializable
    object VisitDetailsShownEvent: KmmEventWithParams("medCard_visit_shown")

    @Serializable
    data class PayClickEvent(
        val debt: Float
    ): KmmEventWithParams("medCard_pay_click")

    @Serializable
    data class NotificationSurchargeShownEvent(
        val source: NavSource,
        val surcharge: String
    ): KmmEventWithParams("notification_surcharge_shown")

    @Serializable
    class SourceParams(
        val source: NavSource
    ): KmmBaseParams()

}

}
