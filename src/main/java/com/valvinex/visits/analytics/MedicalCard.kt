package com.valvinex.visits.analytics

import com.valvinex.analytics.EmptyEvent
import com.valvinex.analytics.KmmBaseParams
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.utils.extensions.toSnakeCase
import com.valvinex.visits.domain.models.VisitHistoryStatus
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

object VisitsAnalyticsEvents {
    // Medical card analytics: shown event, visit and debt parameters, document click events.
    object MedicalCard {
        val shownEvent = EmptyEvent("medCard_shown")

        @Serializable
        open class BaseVisitParams(
            val visit_uuid: String,
            val position: Int?,
            @Transient private val visitHistoryStatus: VisitHistoryStatus = TODO(),
            val visit_type: VisitType,
            val clinic_name: String?,
            val doc_count: Int?,
        ) : KmmBaseParams() {
            // Serialized in place of the transient history status.
            val status: String = visitHistoryStatus.toString().toSnakeCase()
        }

        @Serializable
        data class DebtParams(val debt: Float) : KmmBaseParams()

        @Serializable
        class DocumentClickEvent(
            val position: Int,
            val name: String,
            val docType: String,
            val contentType: String?,
            val count: Int,
        ) : KmmEventWithParams("medCard_doc_click")

        @Serializable
        class DocumentDownloadClickEvent(
            val name: String,
            val docType: String,
        ) : KmmEventWithParams("medCard_docDownload_click")

        /**
         * Constants are lowercase because kotlinx.serialization writes an enum by its constant
         * name, so the sent values are "online" and "offline".
         */
        enum class VisitType {
            online, offline;

            companion object {
                /**
                 * true maps to online, false to offline.
                 */
                fun fromBoolean(isOnline: Boolean) = if (isOnline) online else offline
            }
        }
    }
}
