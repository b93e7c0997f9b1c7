package norvetro.navigation

import com.valvinex.R

/** The list item types of the wizard's dialogs (patient choice, appointment kinds). */
object ItemTypes {
    val selectPatient = R.id.item_select_patient

    val appointmentConfirmation = R.id.item_appointment_confirmation
}
