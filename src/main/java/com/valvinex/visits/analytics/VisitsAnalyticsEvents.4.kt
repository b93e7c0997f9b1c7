package com.valvinex.visits.analytics

import app.analytics.events.toPatientType
import com.valvinex.analytics.EmptyEvent
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.analytics.NavSource
import com.valvinex.patients.analytics.PatientType
import com.valvinex.patients.domain.models.FamilyPerson
import com.valvinex.visits.domain.models.VisitHistoryStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

object VisitsAnalyticsEvents {

    object MedicalCard {

        /**
         * Sent under this name with no parameters.
         */
        val shownEvent = EmptyEvent("medCard_shown")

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
         * Only source, service_count, debt, patient_id and patient_type carry serial names; the
         * transient values go only to BaseVisitParams.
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
            // Computed once at construction from relationType, so it always matches the relation
            // passed in.
            @SerialName("patient_type")
            val patientType: PatientType = relationType.toPatientType()

        }

        /**
         * Constant names are lowercase, and renaming them changes any name-based value they
         * produce.
         */
        enum class VisitType {
            online, offline;

            companion object {
                /**
                 * true maps to online and false to offline, so callers can pass an is-online flag
                 * directly.
                 */
                fun fromBoolean(isOnline: Boolean) = if (isOnline) online else offline
            }
        }
    }

}
