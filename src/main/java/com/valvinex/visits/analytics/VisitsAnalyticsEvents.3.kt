package com.valvinex.visits.analytics

import com.valvinex.analytics.EmptyEvent
import com.valvinex.analytics.KmmBaseParams
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.arch.managers.navigator.AttachFileHandler
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

object VisitsAnalyticsEvents {

    // Analytics events of the medical card.
    object MedicalCard {

        private val shownEvent = EmptyEvent("medCard_shown")

        @Serializable
        class MedicalCardUploadDocumentFailSelectEvent(
            val title: String,
            @Transient private val isRetry: Boolean = TODO(),
            val name: FailDecision = if (isRetry) FailDecision.repeat else FailDecision.cancel
        ) :
            KmmEventWithParams("medCard_uploadDoc_fail_select") {
            // Constants are serialized by name, so renaming one changes the sent value.
            enum class FailDecision {
                repeat,
                cancel,
            }
        }

        @Serializable
        class MedicalCardUploadDocumentMethodSelectEvent(
            val title: String,
            val name: AttachFileHandler.AttachMethod,
            @Transient private val kmmBaseParams: KmmBaseParams = TODO()
        ) : KmmEventWithParams("medCard_uploadDoc_method_select", kmmBaseParams)

        @Serializable
        class MedicalCardUploadDocumentVisitSelectEvent(
            @Transient private val withVisit: Boolean = TODO(),
            val type: VisitSelectType = if (withVisit) VisitSelectType.visit else VisitSelectType.no_connect,
            @Transient private val kmmBaseParams: KmmBaseParams = TODO()
        ) :
            KmmEventWithParams("medCard_uploadDoc_visit_select", kmmBaseParams) {
            enum class VisitSelectType {
                no_connect,
                visit
            }
        }

    }
}
