package com.valvinex.visits.analytics

import com.valvinex.analytics.EmptyEvent
import com.valvinex.analytics.KmmBaseParams
import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

object VisitsAnalyticsEvents {

    object MedicalCard {

        val shownEvent = EmptyEvent("medCard_shown")

        @Serializable
        sealed class MedicalCardParams(
            val tab: Tab,
            val count: Int?,
        ) : KmmBaseParams() {

            // Constant names are serialized as they stand, so they are the tab values analytics
            // receives; renaming one changes the reported data.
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

            @Serializable
            class Docs(
                @Transient private val countDocs: Int? = TODO(),
            ) : MedicalCardParams(Tab.docs, countDocs)
        }

        /**
         * The params are written only through the base class; the transient own copy keeps them
         * from appearing twice.
         */
        @Serializable
        class MedicalCardScrollEvent(
            @Transient private val medicalCardParams: MedicalCardParams = TODO()
        ) : KmmEventWithParams(
            "medCard_scroll", medicalCardParams
        )

        /**
         * Takes any KmmBaseParams, unlike the scroll event, which requires MedicalCardParams.
         */
        @Serializable
        class MedicalCardUploadDocumentCancelClickEvent(
            @Transient private val kmmBaseParams: KmmBaseParams = TODO()
        ) : KmmEventWithParams(
            eventName = "medCard_uploadDoc_cancel_click",
            params = kmmBaseParams
        )
    }
}
