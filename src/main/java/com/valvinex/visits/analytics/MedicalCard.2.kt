package com.valvinex.visits.analytics

import com.valvinex.analytics.EmptyEvent
import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

object VisitsAnalyticsEvents {
    object MedicalCard {
        val shownEvent = EmptyEvent("medCard_shown")

        @Serializable
        class MedicalCardContextMenuShownEvent(
            @SerialName("name")
            val cardName: String,

            @SerialName("doc_type")
            val docType: String,
        ) : KmmEventWithParams("medCard_contextMenu_shown")

        @Serializable
        class MedicalCardContextMenuRenameSubmitEvent(
            @SerialName("name")
            val cardName: String,

            @SerialName("new_name")
            val newName: String,

            @SerialName("doc_type")
            val docType: String,
        ) : KmmEventWithParams("medCard_contextMenu_rename_submit")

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

            // Constants serialize by their declared names as the "action_name" value, so renaming
            // one changes the sent value.
            enum class ActionType {
                delete,
                share,
                rename,
            }
        }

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

            /**
             * These names are the exact "answer" strings sent, so keep them lowercase.
             */
            enum class Answer {
                yes,
                no
            }
        }
    }
}
