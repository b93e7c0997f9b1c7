/*
 * Defines analytics events: each class passes a fixed event name to KmmEventWithParams, and its
 * serialized fields become that event's parameters. Shared parameter sets (MedicalCardParams,
 * VisitParams, BaseVisitParams, DebtParams, SourceParams) extend KmmBaseParams and are handed to
 * events as extraParams. Many constructors take raw inputs, such as a Boolean or a
 * VisitHistoryStatus, marked @Transient. The class turns them into serialized enum or string
 * fields, so callers pass plain state and the reported form comes from here. Enum constants are
 * lowercase because kotlinx.serialization writes an enum by its constant name, and that name is
 * the value reported.
 */
package com.valvinex.visits.analytics

import app.analytics.events.toPatientType
import com.valvinex.analytics.EmptyEvent
import com.valvinex.analytics.KmmBaseParams
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.analytics.NavSource
import com.valvinex.arch.managers.navigator.AttachFileHandler
import com.valvinex.patients.analytics.PatientType
import com.valvinex.patients.domain.models.FamilyPerson
import com.valvinex.utils.extensions.toSnakeCase
import com.valvinex.visits.domain.models.VisitHistoryStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Holds no state; the nesting only groups the event types under VisitsAnalyticsEvents.MedicalCard.
 */
object VisitsAnalyticsEvents {

    object MedicalCard {

        /**
         * Carries only its name with no parameters and is one shared instance.
         */
        val shownEvent = EmptyEvent("medCard_shown")

        /**
         * Sealed, so the only tab parameter sets are Visits and Docs. The tab and count values
         * come from the base constructor and are serialized, then each subclass's own fields
         * follow. For example, Visits(countVisits = 3, active_visits = true, debt = 0f) reports
         * tab visits, count 3, active_visits true and debt 0.0.
         */
        @Serializable
        sealed class MedicalCardParams(
            val tab: Tab,
            val count: Int?,
        ) : KmmBaseParams() {

            // The constant names are the reported tab values.
            enum class Tab {
                visits,
                docs,
                ;
            }

            // The count is serialized through the base class as "count"; the own copy stays out.
            @Serializable
            class Visits(
                @Transient private val countVisits: Int? = TODO(),
                val active_visits: Boolean?,
                val debt: Float,
            ) : MedicalCardParams(Tab.visits, countVisits)

            // Adds no fields of its own, so it encodes only tab docs and the count; a null
            // countDocs gives a null count.
            @Serializable
            class Docs(
                @Transient private val countDocs: Int? = TODO(),
            ) : MedicalCardParams(Tab.docs, countDocs)
        }

        /**
         * Accepts either subtype, so a scroll report carries whichever tab's parameters the caller
         * supplies.
         */
        @Serializable
        class MedicalCardScrollEvent(
            @Transient private val medicalCardParams: MedicalCardParams = TODO()
        ) : KmmEventWithParams(
            "medCard_scroll", medicalCardParams
        )

        /**
         * Takes any KmmBaseParams, not only MedicalCardParams, so DebtParams or SourceParams can
         * be attached as well.
         */
        @Serializable
        class MedicalCardUploadDocumentCancelClickEvent(
            @Transient private val kmmBaseParams: KmmBaseParams = TODO()
        ) : KmmEventWithParams(
            eventName = "medCard_uploadDoc_cancel_click",
            extraParams = kmmBaseParams
        )
    

        /**
         * Same parameter shape as the scroll event under a different event name.
         */
        @Suppress("ktlint:standard:property-naming", "SpellCheckingInspection")
        @Serializable
        class MedicalCardUploadDocumentClickEvent(
            // Not serialized; deserialization cannot restore it.
            @Transient
            private val medicalCardParams: MedicalCardParams = TODO(),
        ) : KmmEventWithParams(
            "medCard_uploadDoc_click",
            extraParams = medicalCardParams,
        )

        /**
         * Only title and name are serialized, and no extraParams are passed. With isCancel true,
         * name is yes; with false, it is no. The default for name reads isCancel, so that
         * parameter must come before it. Passing name explicitly overrides the mapping.
         */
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
            /**
             * The constant names are the reported values.
             */
            enum class CancelDecision {
                yes,
                no,
            }
        }

        /**
         * A single shared instance with no fields, so every report of it is identical.
         */
        @Suppress("ClassName")
        @Serializable
        object MedicalCardUploadDocumentCloseModalShownEvent : KmmEventWithParams(
            "medCard_uploadDoc_closeModal_shown",
        )

        /**
         * Uses the same yes/no mapping as the close-modal select event under its own name. Its
         * CancelDecision is a separate type from the one there, even though the constants match.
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

        /**
         * Like the cancel-click event, it forwards whatever base parameters the caller passes.
         */
        @Suppress("ClassName")
        @Serializable
        class MedicalCardUploadDocumentDateSelectEvent(
            // Not serialized; deserialization cannot restore it.
            @Transient
            private val kmmBaseParams: KmmBaseParams = TODO(),
        ) : KmmEventWithParams(
            "medCard_uploadDoc_date_select",
            extraParams = kmmBaseParams,
        )
    

        /**
         * isRetry true reports repeat; false reports cancel.
         */
        @Serializable
        class MedicalCardUploadDocumentFailSelectEvent(
            val title: String,
            @Transient private val isRetry: Boolean = TODO(),
            val name: FailDecision = if (isRetry) FailDecision.repeat else FailDecision.cancel
        ) :
            KmmEventWithParams("medCard_uploadDoc_fail_select") {
            enum class FailDecision {
                repeat,
                cancel,
            }
        }

        /**
         * Internal, so only code in the same module can build it. The attach method is serialized
         * as name next to the title.
         */
        @Serializable
        internal class MedicalCardUploadDocumentMethodSelectEvent(
            val title: String,
            val name: AttachFileHandler.AttachMethod,
            @Transient private val kmmBaseParams: KmmBaseParams = TODO()
        ) : KmmEventWithParams("medCard_uploadDoc_method_select", kmmBaseParams)

        /**
         * withVisit true reports visit; false reports no_connect. The kmmBaseParams value is
         * forwarded as extra parameters.
         */
        @Serializable
        class MedicalCardUploadDocumentVisitSelectEvent(
            @Transient private val withVisit: Boolean = TODO(),
            val type: VisitSelectType = if (withVisit) VisitSelectType.visit else VisitSelectType.no_connect,
            @Transient private val kmmBaseParams: KmmBaseParams = TODO()
        ) :
            KmmEventWithParams("medCard_uploadDoc_visit_select", kmmBaseParams) {
            /**
             * The underscore is part of the reported value no_connect.
             */
            enum class VisitSelectType {
                no_connect,
                visit
            }
        }

    


        // Transient constructor values have no usable default, so these events can't be deserialized.

        /**
         * Click on the visit info in the medical card.
         */
        @Serializable
        class VisitInfoClickEvent(
            @Transient
            private val medicalCardParams: MedicalCardParams = TODO()
        ) : KmmEventWithParams("medCard_visitInfo_click", medicalCardParams)

        /**
         * Click on reporting a mistake in a visit.
         */
        @Serializable
        class VisitMistakeClickEvent(
            @Transient
            private val visitParams: VisitParams = TODO()
        ) : KmmEventWithParams("medCard_mistake_click", visitParams)

        /**
         * Submission of a visit mistake report with the number of services marked as wrong.
         */
        @Serializable
        class VisitMistakeSubmitEvent(
            val mistakeServicesCount: Int,
            @Transient
            private val visitParams: VisitParams = TODO()
        ) : KmmEventWithParams("medCard_mistake_submit", visitParams)

        /**
         * The constructor serializes source, service_count, debt and patient_id directly. The
         * transient arguments go up to BaseVisitParams, which reports them as visit_uuid,
         * position, visit_type, clinic_name, doc_count and status. relationType is turned into
         * patient_type. Every transient argument must be given, because none has a usable default.
         */
        @Serializable
        class VisitParams(
            @SerialName("source")
            val source: NavSource,
            @SerialName("service_count")
            val service_count: Int?,
            @SerialName("debt")
            val debt: Float,
            @Transient
            private val visit_uuid_param: String = TODO(),
            @Transient
            private val position_param: Int? = TODO(),
            @Transient
            private val historyStatus: VisitHistoryStatus = TODO(),
            @Transient
            private val type: VisitType = TODO(),
            @Transient
            private val clinicNameParam: String? = TODO(),
            @Transient
            private val docCountParam: Int? = TODO(),
            @SerialName("patient_id")
            val patient_id: String,
            @Transient
            private val relationType: FamilyPerson.RelationType = TODO()
        ) : BaseVisitParams(
            visit_uuid_param,
            position_param,
            historyStatus,
            type,
            clinicNameParam,
            docCountParam
        ) {
            // Computed once at construction from relationType through toPatientType and stored, so
            // it is serialized as patient_type.
            @SerialName("patient_type")
            val patientType: PatientType = relationType.toPatientType()

        }

        /**
         * online and offline are the reported visit_type values.
         */
        enum class VisitType {
            online, offline;

            companion object {
                /**
                 * true maps to online and false to offline; VisitClickEvent uses this for its
                 * visitType default.
                 */
                fun fromBoolean(isOnline: Boolean) = if (isOnline) online else offline
            }
        }
    

        /**
         * Open so VisitParams can extend it. The history status is not serialized itself. Its
         * toString() text, passed through toSnakeCase, is stored in status, so the report carries
         * that string instead of the enum.
         */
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

        /**
         * A data class, so two instances are equal when their debt values are equal.
         */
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

        /**
         * Reports name and docType under their Kotlin names.
         */
        @Serializable
        class DocumentDownloadClickEvent(
            val name: String,
            val docType: String,
        ) : KmmEventWithParams("medCard_docDownload_click")

    

        /**
         * Maps cardName to "name" and docType to "doc_type" in the report.
         */
        @Serializable
        class MedicalCardContextMenuShownEvent(
            @SerialName("name")
            val cardName: String,

            @SerialName("doc_type")
            val docType: String,
        ) : KmmEventWithParams("medCard_contextMenu_shown")

        /**
         * Reports the old name, the new name and the document type together.
         */
        @Serializable
        class MedicalCardContextMenuRenameSubmitEvent(
            @SerialName("name")
            val cardName: String,

            @SerialName("new_name")
            val newName: String,

            @SerialName("doc_type")
            val docType: String,
        ) : KmmEventWithParams("medCard_contextMenu_rename_submit")

        /**
         * The action enum is reported under action_name, taking the value delete, share or rename.
         */
        @Serializable
        class MedicalCardContextMenuClickEvent(
            @SerialName("action_title")
            val actionTitle: String,

            @SerialName("action_name")
            val actionType: ActionType,

            @SerialName("name")
            val cardName: String,

            @SerialName("doc_type")
            val docType: String
        ) : KmmEventWithParams("medCard_contextMenu_click") {

            enum class ActionType {
                delete,
                share,
                rename,
            }
        }

        /**
         * isConfirmed true reports answer yes; false reports no. The card name and document type
         * go under name and doc_type.
         */
        @Serializable
        class MedicalCardContextDeleteSelectEvent(
            // Must be passed explicitly; decoding this event is not supported.
            @Transient
            private val isConfirmed: Boolean = TODO(),

            @SerialName("answer")
            val answer: Answer = if (isConfirmed) Answer.yes else Answer.no,

            @SerialName("name")
            val cardName: String,

            @SerialName("doc_type")
            val docType: String
        ) : KmmEventWithParams("medCard_contextMenu_delete_select") {

            enum class Answer {
                yes,
                no
            }
        }
    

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
            /**
             * true maps to cancel and false to not_cancel. Declared in the class body, it is
             * computed at construction and serialized as a field next to the visit's extra
             * parameters.
             */
            val answer: CancelDecision = if (isCancel) CancelDecision.cancel else CancelDecision.not_cancel

            enum class CancelDecision { not_cancel, cancel }
        }

        /**
         * Forwards visitParams as extra parameters like the surcharge click, but its cancel
         * mapping is yes/no.
         */
        @Serializable
        class MedicalCardVisitCancelVisitSubmitEvent(
            // Defaults are placeholders: both values must be passed by the caller.
            @Transient
            private val isCancel: Boolean = TODO(),
            @Transient
            private val visitParams: VisitParams = TODO(),
        ) : KmmEventWithParams("medCard_visit_cancelVisit_submit", visitParams) {
            /**
             * isCancel true reports yes; false reports no.
             */
            val name: CancelDecision = if (isCancel) CancelDecision.yes else CancelDecision.no

            enum class CancelDecision { yes, no }
        }

        @Serializable
        class MedicalCardVisitDocumentClickEvent(
            val name: String,
            val doc_type: String,
            val content_type: String?,
            @Transient
            private val visitParams: VisitParams = TODO(),
        ) : KmmEventWithParams("medCard_visit_doc_click", visitParams)

        /**
         * type takes the value route, upload_doc, add_to_calendar or cancel_visit; the visit's
         * parameters travel as extras.
         */
        @Serializable
        class MedicalCardVisitActionClickEvent(
            val type: ActionType,
            @Transient
            private val visitParams: VisitParams = TODO(),
        ) : KmmEventWithParams("medCard_visit_action_click", visitParams) {
            enum class ActionType { route, upload_doc, add_to_calendar, cancel_visit }
        }

        /**
         * Carries visit data in its own fields instead of taking VisitParams. visitType comes from
         * isOnline through VisitType.fromBoolean. isOnline is declared before visitType so the
         * default can read it.
         */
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
            /**
             * Uses the same conversion as BaseVisitParams.status, so both report the history
             * status as the same snake-case text.
             */
            val status = historyStatus.toString().toSnakeCase()
        }

        /**
         * One shared instance with only the event name.
         */
        @Serializable
        object VisitDetailsShownEvent: KmmEventWithParams("medCard_visit_shown")

        /**
         * Reports only the debt amount; as a data class, equal debts make equal events.
         */
        @Serializable
        data class PayClickEvent(
            val debt: Float
        ): KmmEventWithParams("medCard_pay_click")

        /**
         * Its event name has no medCard prefix. The surcharge goes out as a String next to the
         * navigation source.
         */
        @Serializable
        data class NotificationSurchargeShownEvent(
            val source: NavSource,
            val surcharge: String
        ): KmmEventWithParams("notification_surcharge_shown")

        /**
         * Parameter set holding only the source. Events that take any KmmBaseParams, such as the
         * cancel-click and date-select events, can receive it.
         */
        @Serializable
        class SourceParams(
            val source: NavSource
        ): KmmBaseParams()
    }
}
