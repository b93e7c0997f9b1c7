/*
 * Lists the string resource ids that the make-visit wizard reads, grouped by the screen or dialog
 * that shows them. The groups are the clinics step, the date and time prompts, the call and chat
 * choices, the close and success dialogs, the slots titles, the patient names, the summary and the
 * tabs. Many texts come as a plain form and a GuarantLetter or WithLetter form. The names mix
 * camel case, upper case and snake_case. Every entry is still a plain resource id, so the case
 * carries no meaning.
 */
package norvetro.navigation

import com.valvinex.R

/** The string resources of the make-visit wizard. */
object VisitStringRes {
    val defaultSpecialtyTitle = R.string.make_visit_default_specialty

    val clinicsTitle = R.string.make_visit_clinics_title

    /** The clinics step (domain/navigateClinicFrom): the chosen clinic, its prompts and dialogs. */
    val clinicAddressFallback = R.string.make_visit_clinic_address_fallback

    /**
     * This label goes with the chosen clinic's address and its prompts.
     */
    val slotDateTimeLabel = R.string.make_visit_slot_date_time_label

    /**
     * These three strings make one dialog: its title, its description and its positive button.
     */
    val clinicUnavailableTitle = R.string.make_visit_clinic_unavailable_title

    val clinicUnavailableDescription = R.string.make_visit_clinic_unavailable_description

    val clinicUnavailablePositive = R.string.make_visit_clinic_unavailable_positive

    val dateTimeTitle = R.string.make_visit_date_time_title

    val dateTimeSubtitle = R.string.make_visit_date_time_subtitle

    /**
     * This is the WithLetter form of dateTimeSubtitle.
     */
    val dateTimeSubtitleWithLetter = R.string.make_visit_date_time_subtitle_with_letter

    val dateTimeDescription = R.string.make_visit_date_time_description

    val guarantLetterNote = R.string.make_visit_guarant_letter_note

    /**
     * choicesWithLetter and choicesWithoutLetter are two forms of the same call-choice text.
     */
    val choicesWithLetter = R.string.make_visit_call_choices_with_letter

    val choicesWithoutLetter = R.string.make_visit_call_choices_without_letter

    val actionButtonText = R.string.make_visit_call_action

    /**
     * The phone texts are a plain title, plus a GuarantLetter title and a GuarantLetter message.
     */
    val phoneTitle = R.string.make_visit_phone_title

    val phoneTitleGuarantLetter = R.string.make_visit_phone_title_guarant_letter

    val phoneMessageGuarantLetter = R.string.make_visit_phone_message_guarant_letter

    /**
     * The chat texts come in two kinds, chatMessage and chatAvailableMessage. Each has a
     * GuarantLetter form, which makes four message strings in all.
     */
    val chatTitle = R.string.make_visit_chat_title

    val chatTitleGuarantLetter = R.string.make_visit_chat_title_guarant_letter

    val chatMessage = R.string.make_visit_chat_message

    val chatAvailableMessage = R.string.make_visit_chat_available_message

    val chatMessageGuarantLetter = R.string.make_visit_chat_message_guarant_letter

    val chatAvailableMessageGuarantLetter = R.string.make_visit_chat_available_message_guarant_letter

    val disclaimerGuarantLetter = R.string.make_visit_disclaimer_guarant_letter

    /**
     * There are two service period texts: a default one, and one for a period that has not
     * started.
     */
    val service_period_default = R.string.make_visit_service_period_default

    val service_period_not_started = R.string.make_visit_service_period_not_started

    val appointmentDialogTitle = R.string.make_visit_appointment_dialog_title

    val selectPatientTitle = R.string.make_visit_select_patient_title

    val successDialogTitle = R.string.make_visit_success_dialog_title

    /**
     * These four strings belong to the close dialog: its title, its subtitle, and its continue and
     * dismiss buttons.
     */
    val closeDialogTitle = R.string.make_visit_close_title

    val closeDialogSubtitle = R.string.make_visit_close_subtitle

    val closeDialogContinue = R.string.make_visit_close_continue

    val closeDialogDismiss = R.string.make_visit_close_dismiss

    /** The slots screen's title in an online flow, and otherwise. */
    val validTitle = R.string.make_visit_title_online

    val defaultTitle = R.string.make_visit_title

    /**
     * These are the slots screen's title and subtitle, and the hints for the clinic and slot-time
     * fields.
     */
    val SLOTS_TITLE = R.string.make_visit_slots_title

    val SLOTS_SUBTITLE = R.string.make_visit_slots_subtitle

    val CLINIC_HINT = R.string.make_visit_clinic_hint

    val SLOT_TIME_HINT = R.string.make_visit_slot_time_hint

    val NO_SPECIALTY_TITLE = R.string.make_visit_no_specialty_title

    val get_time = R.string.make_visit_get_time

    val no_appointment_time = R.string.make_visit_no_appointment_time

    /** The address a home visit gets when none is entered. */
    val default_address = R.string.make_visit_default_address

    /**
     * These three strings make the already-booked notice: its title, its message and its button.
     */
    val ALREADY_BOOKED_TITLE = R.string.make_visit_already_booked_title

    val ALREADY_BOOKED_MESSAGE = R.string.make_visit_already_booked_message

    val ALREADY_BOOKED_BUTTON = R.string.make_visit_already_booked_button

    val VIDEO_CALL_HINT = R.string.make_visit_video_call_hint

    val PHONE_CALL_HINT = R.string.make_visit_phone_call_hint

    val ONLINE_VISIT_PLACE = R.string.make_visit_online_visit_place

    /**
     * These are the patient names for the self and child cases; the summary has its own pair
     * below.
     */
    val SELF_PATIENT_NAME = R.string.make_visit_self_patient_name

    val CHILD_PATIENT_NAME = R.string.make_visit_child_patient_name

    /** The summary: the patient's line, the surcharge and the online visit's ways to talk. */
    val summary_patient_self = R.string.make_visit_summary_patient_self

    val summary_patient_child = R.string.make_visit_summary_patient_child

    val summary_surcharge_amount = R.string.make_visit_summary_surcharge_amount

    val videoCallTitle = R.string.make_visit_video_call_title

    /**
     * This is the same resource as VIDEO_CALL_HINT, so the hint and the summary subtitle always
     * match.
     */
    val videoCallSubtitle = R.string.make_visit_video_call_hint

    val phoneCallTitle = R.string.make_visit_phone_call_title

    /**
     * This is the same resource as PHONE_CALL_HINT.
     */
    val phoneCallSubtitle = R.string.make_visit_phone_call_hint

    /** The slots screen's tabs. */
    val onlineTabTitle = R.string.make_visit_online_tab

    val clinicsTabTitle = R.string.make_visit_clinics_tab
}
