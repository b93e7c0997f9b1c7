/*
 * Runs the test action by navigating once to the test-booking destination through the shared
 * navigator.
 */
package booking.nav

import com.valvinex.valraNoBooking.domain.TestAction
import navigation.NavActions
import navigation.AndroidNavigator

class BookingFlowNavigator(
    private val navigator: AndroidNavigator,
) : TestAction {
    override fun execute() {
        navigator.navigate(NavActions.testBooking())
    }
}
