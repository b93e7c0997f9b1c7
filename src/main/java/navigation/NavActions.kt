/*
 * Builds navigation directions that carry no arguments. Each companion function wraps one resource
 * id in a new ActionOnlyNavDirections, which a NavController can navigate with.
 */
package navigation

import androidx.navigation.ActionOnlyNavDirections
import com.valvinex.R
import androidx.navigation.NavDirections

/**
 * The constructor is private, so the class is used only through its companion.
 */
class NavActions private constructor() {

    companion object {
        /**
         * Each call returns a new object with this id and an empty argument bundle.
         */
        fun firstAction(): NavDirections = ActionOnlyNavDirections(R.id.cancelFileUploadingDialog)
        fun secondAction(): NavDirections = ActionOnlyNavDirections(R.id.planReminderFragment)
        fun thirdAction(): NavDirections = ActionOnlyNavDirections(R.id.planReminderDialog)
        fun fourthAction(): NavDirections = ActionOnlyNavDirections(R.id.okFragment)
        fun fifthAction(): NavDirections = ActionOnlyNavDirections(R.id.okDialog)

        /** The lab-test booking (med_test_booking): opened, then description -> address -> date and time -> confirmation; closed. */
        fun testBooking(): NavDirections = ActionOnlyNavDirections(R.id.actionGlobalMedTestBooking)
        /**
         * Fires actionValraNoDescriptionToAddress, the description-to-address step of the booking
         * flow.
         */
        fun bookingPause(): NavDirections = ActionOnlyNavDirections(R.id.actionValraNoDescriptionToAddress)
        fun bookingStop(): NavDirections = ActionOnlyNavDirections(R.id.actionValraNoAddressToDateTime)
        fun bookingReset(): NavDirections = ActionOnlyNavDirections(R.id.actionValraNoDateTimeToConfirmation)
        /**
         * Fires actionValraNoClose, the close step of the booking flow.
         */
        fun bookingStart(): NavDirections = ActionOnlyNavDirections(R.id.actionValraNoClose)
    }
}
