package norvetro.navigation

import com.valvinex.R

/** The string resources of the make-visit wizard. */
object VisitStringRes {
    val defaultSpecialtyTitle = R.string.make_visit_default_specialty

    val service_period_default = R.string.make_visit_service_period_default

    val service_period_not_started = R.string.make_visit_service_period_not_started

    val appointmentDialogTitle = R.string.make_visit_appointment_dialog_title

    val selectPatientTitle = R.string.make_visit_select_patient_title

    val successDialogTitle = R.string.make_visit_success_dialog_title

    val closeDialogTitle = R.string.make_visit_close_title

    val closeDialogSubtitle = R.string.make_visit_close_subtitle

    val closeDialogContinue = R.string.make_visit_close_continue

    val closeDialogDismiss = R.string.make_visit_close_dismiss
}
