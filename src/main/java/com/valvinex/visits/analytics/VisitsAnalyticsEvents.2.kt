package com.valvinex.visits.analytics

import com.valvinex.analytics.EmptyEvent
import com.valvinex.analytics.KmmBaseParams
import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Suppress("ktlint:standard:property-naming", "SpellCheckingInspection")
object VisitsAnalyticsEvents {
    object MedicalCard {
        private val shownEvent = EmptyEvent("medCard_shown")

        @Suppress("ktlint:standard:property-naming", "SpellCheckingInspection")
        @Serializable
        class MedicalCardUploadDocumentClickEvent(
            // Not serialized; deserialization cannot restore it.
            @Transient
            private val medicalCardParams: MedicalCardParams = TODO(),
        ) : KmmEventWithParams(
            "medCard_uploadDoc_click",
            params = medicalCardParams,
        )

        @Suppress("ClassName")
        @Serializable
        class MedicalCardUploadDocumentCloseModalSelectEvent(
            val title: String,
            @Transient
            private val isCancel: Boolean = TODO(),
            val name: CancelDecision = if (isCancel) CancelDecision.yes else CancelDecision.no,
        ) : KmmEventWithParams(
            "medCard_uploadDoc_closeModal_select",
        ) {
            // The constants are lowercase because kotlinx.serialization writes an enum by its
            // constant name, so these are the literal values sent as "name". Renaming one changes
            // the emitted value.
            enum class CancelDecision {
                yes,
                no,
            }
        }

        @Suppress("ClassName")
        @Serializable
        object MedicalCardUploadDocumentCloseModalShownEvent : KmmEventWithParams(
            "medCard_uploadDoc_closeModal_shown",
        )

        /**
         * Same shape as the close-modal select event, with its own enum, so the two can change
         * values independently.
         */
        @Suppress("ClassName")
        @Serializable
        class MedicalCardUploadDocumentCancelSelectEvent(
            val title: String,
            @Transient
            private val isCancel: Boolean = TODO(),
            val name: CancelDecision = if (isCancel) CancelDecision.yes else CancelDecision.no,
        ) : KmmEventWithParams(
            "medCard_uploadDoc_cancel_select",
        ) {
            enum class CancelDecision {
                yes,
                no,
            }
        }

        @Suppress("ClassName")
        @Serializable
        class MedicalCardUploadDocumentDateSelectEvent(
            // Not serialized; deserialization cannot restore it.
            @Transient
            private val kmmBaseParams: KmmBaseParams = TODO(),
        ) : KmmEventWithParams(
            "medCard_uploadDoc_date_select",
            params = kmmBaseParams,
        )
    }
}
