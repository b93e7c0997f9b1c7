package app.config

import app.booking.slots.Slot
import com.valvinex.analytics.KmmBaseParams
import com.valvinex.patients.domain.models.FamilyPerson

/**
 * A slot-booking handler registered for a family member: its texts, analytics params, and what
 * happens when a slot is bound, moved or dismissed.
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

    fun dismiss()

    fun bindSlot(slot: Slot, analyticParams: KmmBaseParams)

    fun onPositionChanged(oldPosition: Int, newPosition: Int)
}
