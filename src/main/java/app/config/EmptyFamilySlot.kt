/*
 * Singleton FamilySlot that holds no content: every text field is an empty string, the hint and
 * both analytics params are null, and isVisible is false. Its dismiss, bindSlot and
 * onPositionChanged calls return Unit without touching any state.
 */
package app.config

import app.booking.slots.Slot
import com.valvinex.analytics.KmmBaseParams
import com.valvinex.patients.domain.models.FamilyPerson

object EmptyFamilySlot : FamilySlot {
    override val name: String = ""
    override val title: String = ""
    override val caption: String = ""
    override val subtitle: String = ""
    override val description: String = ""
    override val hint: String? = null
    override val buttonText: String = ""
    override val primaryParams: KmmBaseParams? = null
    override val secondaryParams: KmmBaseParams? = null
    /**
     * The type is non-nullable, so SELF_PATIENT fills it even though this slot carries no person.
     */
    override val relationType: FamilyPerson.RelationType = FamilyPerson.RelationType.SELF_PATIENT
    override val isVisible: Boolean = false

    override fun dismiss() = Unit

    override fun bindSlot(slot: Slot, analyticParams: KmmBaseParams) = Unit

    override fun onPositionChanged(oldPosition: Int, newPosition: Int) = Unit
}
