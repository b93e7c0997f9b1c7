package clinics

import com.valvinex.R

/** The view types of the clinics dialogs' rows. */
object ItemTypes {
    val appointmentConfirmation = R.id.clinics_item_type_appointment_confirmation
}
