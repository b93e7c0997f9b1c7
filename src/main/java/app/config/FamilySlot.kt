package app.config

import app.booking.slots.Slot
import com.valvinex.analytics.KmmBaseParams
import com.valvinex.patients.domain.models.FamilyPerson

/**
 * A slot-booking handler registered for a family member: its texts, analytics params, and what
 * happens when a slot is bound, a day is chosen, no doctor is free or the screen is left.
 */
interface FamilySlot {
    val name: String
    val title: String
    val caption: String
    val subtitle: String
    val description: String
    val hint: String?
    val buttonText: String
    val primaryParams: KmmBaseParams?
    val secondaryParams: KmmBaseParams?
    val relationType: FamilyPerson.RelationType
    val isVisible: Boolean

    // The patient, specialty and clinic whose slots the screen loads.
    val patientUuid: String get() = ""
    val specialtyUuid: String get() = ""
    val clinicUuid: String? get() = null

    fun dismiss()

    fun bindSlot(slot: Slot, analyticParams: KmmBaseParams)

    fun onPositionChanged(oldPosition: Int, newPosition: Int)

    // No doctor is free: the flow offers another way to book.
    fun onEmpty() = Unit
}
