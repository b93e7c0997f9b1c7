/*
 * Builds the navigation actions for the slots screens. toSlotsList carries only a resource id,
 * while toSlots wraps its three values in a private SlotsAction. SlotsAction packs them into a new
 * Bundle on each read of arguments.
 */
package norvetro.navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import com.valvinex.R
import com.valvinex.analytics.FlowType
import java.io.Serializable

class SlotsDirections private constructor() {

    companion object {

        fun toSlotsList(): NavDirections = ActionOnlyNavDirections(R.id.slotsList)

        /**
         * All three values are non-null here, unlike the strings in NorveTroDirections.toStart.
         */
        fun toSlots(
            specialtyUuid: String,
            handlerId: String,
            flowType: FlowType,
        ): NavDirections = SlotsAction(specialtyUuid, handlerId, flowType)
    }

    private data class SlotsAction(
        val specialtyUuid: String,
        val handlerId: String,
        val flowType: FlowType,
    ) : NavDirections {
        override val actionId: Int = R.id.slots

        /**
         * Each read builds a fresh Bundle under the keys specialtyUuid, handlerId and flowType.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("specialtyUuid", specialtyUuid)
                result.putString("handlerId", handlerId)
                // The type is checked on the declared FlowType class, not on the instance.
                // Parcelable is preferred, Serializable, which any enum satisfies, comes second,
                // and anything else throws.
                if (Parcelable::class.java.isAssignableFrom(FlowType::class.java)) {
                    result.putParcelable("flowType", flowType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FlowType::class.java)) {
                    result.putSerializable("flowType", flowType as Serializable)
                } else {
                    throw UnsupportedOperationException(FlowType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun toString(): String =
            "ActionGlobalSlotsFragment(specialtyUuid=" + specialtyUuid + ", handlerId=" + handlerId +
                ", flowType=" + flowType + ")"
    }
}
