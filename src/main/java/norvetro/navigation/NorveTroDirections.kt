/*
 * Builds the navigation actions for the NorveTro flow. Three actions carry only a resource id.
 * toStart wraps its six values in a private NorveTroStartAction, which packs them into a Bundle
 * each time arguments is read. Callers see only NavDirections, so the argument keys written there
 * are the only contract with the destination.
 */
package norvetro.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvinex.R
import com.valvinex.analytics.FlowType
import com.valvinex.norveTro.domain.TelemedFlowType
import java.io.Serializable

/**
 * The private constructor means this class is used only through the functions of its companion
 * object.
 */
class NorveTroDirections private constructor() {

    companion object {

        fun toSpecialty(): NavDirections = ActionOnlyNavDirections(R.id.toSpecialty)

        fun toConsultation(): NavDirections = ActionOnlyNavDirections(R.id.toConsultation)

        /**
         * Nullable strings pass through as they are; Bundle.putString stores a null value under
         * the key.
         */
        fun toStart(
            flowType: FlowType,
            specialityUuid: String?,
            specialityName: String?,
            comment: String?,
            telemedFlowType: TelemedFlowType,
            handlerId: String?,
        ): NavDirections = NorveTroStartAction(
            flowType = flowType,
            specialityUuid = specialityUuid,
            specialityName = specialityName,
            comment = comment,
            telemedFlowType = telemedFlowType,
            handlerId = handlerId
        )

        fun toFinish(): NavDirections = ActionOnlyNavDirections(R.id.toFinish)
    }

    /**
     * As a data class, two instances with the same six values are equal; actionId is a property
     * outside the constructor and takes no part in equals.
     */
    private data class NorveTroStartAction(
        val flowType: FlowType,
        val specialityUuid: String?,
        val specialityName: String?,
        val comment: String?,
        val telemedFlowType: TelemedFlowType,
        val handlerId: String? = null,
    ) : NavDirections {
        override val actionId: Int = R.id.norveTroStart
        /**
         * The getter builds a new Bundle on every access, so changes made to a returned Bundle are
         * not seen by later reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is made against the declared class FlowType, not the runtime instance.
                // Parcelable wins if both interfaces apply, and a Kotlin enum passes the
                // Serializable check because it extends java.lang.Enum.
                if (Parcelable::class.java.isAssignableFrom(FlowType::class.java)) {
                    result.putParcelable("flowType", flowType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FlowType::class.java)) {
                    result.putSerializable("flowType", flowType as Serializable)
                } else {
                    throw UnsupportedOperationException(FlowType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("specialityUuid", specialityUuid)
                result.putString("specialityName", specialityName)
                result.putString("comment", comment)
                // The same rule as for flowType, applied to TelemedFlowType; if neither interface
                // is implemented, reading arguments throws instead of building a partial Bundle.
                if (Parcelable::class.java.isAssignableFrom(TelemedFlowType::class.java)) {
                    result.putParcelable("telemedFlowType", telemedFlowType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TelemedFlowType::class.java)) {
                    result.putSerializable("telemedFlowType", telemedFlowType as Serializable)
                } else {
                    throw UnsupportedOperationException(TelemedFlowType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("handlerId", handlerId)
                return result
            }

        override fun toString(): String =
            "ActionGlobalNorveTroStartFragment(flowType=" + flowType + ", specialityUuid=" + specialityUuid +
                ", specialityName=" + specialityName + ", comment=" + comment + ", telemedFlowType=" +
                telemedFlowType + ", handlerId=" + handlerId + ")"
    }
}
