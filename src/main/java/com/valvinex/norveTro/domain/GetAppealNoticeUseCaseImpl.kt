/*
 * Builds the text of an appeal notice from the patient and flow held in the store, the service
 * period state and the values passed in. A header is chosen by the patient's relation type and by
 * whether the flow is online. Then each filled-in field is added as an item through the item
 * pattern. One IndexCounter shared by all the addToMessage calls numbers the items in the order
 * they are appended.
 */
package com.valvinex.norveTro.domain

import com.valvinex.base.extensions.formatDate
import com.valvinex.base.extensions.nullIfBlank
import com.valvinex.base.extensions.toLocalDateTime
import com.valvinex.norveTro.domain.models.MR
import com.valvinex.patients.domain.models.FamilyPerson
import com.valvinex.uiComponents.domain.EnumActionHandler
import app.booking.slots.Slot
import programservice.ProgramService

internal class GetAppealNoticeUseCaseImpl(
    private val resourcesProvider: EnumActionHandler,
    private val kmmNorveTroStateHolder: NorveTroStore,
    private val getServicePeriodState: ServicePeriodStateProvider
) : NorveTroRequestSender {

    override suspend fun sendRequest(
        programService: ProgramService,
        plainValue: String,
        plainTitle: String,
        slot: Slot?,
        addressText: String,
        commentText: String
    ): String = buildString {
        val person = kmmNorveTroStateHolder.patient
        // A relation type other than these two appends no header, but the items are still added.
        when (person.relationType) {
            FamilyPerson.RelationType.SELF_PATIENT -> {
                append(
                    resourcesProvider.handle(
                        if (kmmNorveTroStateHolder.telemedFlowType == TelemedFlowType.ONLINE) {
                            MR.string.make_visit_summary_appeal_notice_start_online
                        } else {
                            MR.string.make_visit_summary_appeal_notice_start
                        }
                    )
                )
            }
            FamilyPerson.RelationType.CHILD -> {
                append(
                    resourcesProvider.handle(
                        if (kmmNorveTroStateHolder.telemedFlowType == TelemedFlowType.ONLINE) {
                            MR.string.make_visit_summary_appeal_notice_start_online_child
                        } else {
                            MR.string.make_visit_summary_appeal_notice_start_child
                        }
                    )
                )
            }
        }
        // The counter is created per call and starts at 1, so the first appended item gets 1, the
        // next gets 2, and so on.
        val counter = IndexCounter(1)
        // The patient name is listed only for a child, since for the patient themself the header
        // already covers it.
        if (person.relationType == FamilyPerson.RelationType.CHILD) {
            addToMessage(counter, MR.string.make_visit_summary_patient_title, person.fullName)
        }
        val servicePeriod = getServicePeriodState()
        // Only the not-started state adds an item, showing the program start date.
        if (servicePeriod is ServicePeriodStateProvider.ServicePeriodState.ServicePeriodNotStarted) {
            addToMessage(
                counter,
                MR.string.make_visit_summary_service_period_started_title,
                servicePeriod.startProgramDate.toLocalDateTime().formatDate()
            )
        }
        // Empty fields are skipped before the counter is touched, so item numbers stay consecutive
        // with no gaps.
        if (programService.title.isNotEmpty()) {
            addToMessage(counter, MR.string.make_visit_summary_speciality_title, programService.title)
        }
        if (plainValue.isNotEmpty()) {
            // Here plainTitle is used as ready text, so this call takes the String overload rather
            // than looking up a resource.
            addToMessage(counter, plainTitle, plainValue)
        }
        // The doctor item is skipped when the slot, its doctor or the name is null, or when
        // nullIfBlank yields null.
        slot?.fullDoctor?.fullName?.nullIfBlank()?.let { fullName ->
            addToMessage(counter, MR.string.make_visit_summary_doctor_title, fullName)
        }
        if (addressText.isNotEmpty()) {
            addToMessage(counter, MR.string.make_visit_summary_address_title, addressText)
        }
        if (commentText.isNotEmpty()) {
            addToMessage(counter, MR.string.make_visit_summary_comment_title, commentText)
        }
    }

    private suspend fun StringBuilder.addToMessage(counter: IndexCounter, title: String, value: String) {
        val item = resourcesProvider.handle(
            MR.string.make_visit_summary_appeal_notice_item_pattern,
            *arrayOf(
                counter.next(),
                title,
                value
            )
        )
        append(item)
    }

    /**
     * This overload first resolves the title resource to text, then formats the item the same way
     * as the String overload.
     */
    private suspend fun StringBuilder.addToMessage(counter: IndexCounter, titleResId: Enum<*>, value: String) {
        val title = resourcesProvider.handle(titleResId)
        val item = resourcesProvider.handle(
            MR.string.make_visit_summary_appeal_notice_item_pattern,
            *arrayOf(
                counter.next(),
                title,
                value
            )
        )
        append(item)
    }

    private class IndexCounter(private var value: Int) {

        /**
         * This is a post-increment, so it returns the current number and then advances; for
         * example, starting at 1, the first call returns 1 and leaves 2.
         */
        fun next(): Int = value++
    }
}
