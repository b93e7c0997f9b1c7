/*
 * Carries an optional clinic and slot together with analytics parameters as one value, whose text
 * form lists all three.
 */
package app.clinics.slots

import app.booking.slots.Slot
import clinics.Clinic
import com.valvinex.analytics.KmmBaseParams

data class ClinicSlotParams(
    val clinic: Clinic?,
    val slot: Slot?,
    val analyticParams: KmmBaseParams
) {
    override fun toString(): String {
        return "ClinicsFromDto(clinic=$clinic, slot=$slot, analyticParams=$analyticParams)"
    }
}
