package booking.nav

import app.chat.viewmodel.ChatViewModel2
import components.ComponentsNavigator
import com.valvinex.valraNoBooking.domain.TestBookingController
import navigation.ComponentOpenFlags
import navigation.NavActions
import navigator.AndroidNavigator

class BookingFlowActions(
    private val navigator: AndroidNavigator,
    private val componentsNavigator: ComponentsNavigator
) : TestBookingController {
    /**
     * Start, pause, stop and reset each map to one global navigation action.
     */
    override fun start() {
        navigator.navigate(NavActions.bookingStart())
    }

    override fun pause() {
        navigator.navigate(NavActions.bookingPause())
    }

    /**
     * Resume opens the booking chat component instead, with the booking package as its base.
     */
    override fun resume() {
        componentsNavigator.open(
            component = ChatViewModel2.bookingComponent(),
            flag = ComponentOpenFlags.DEFAULT,
            base = "com.valvinex.valraNoBooking"
        )
    }

    override fun stop() {
        navigator.navigate(NavActions.bookingStop())
    }

    override fun reset() {
        navigator.navigate(NavActions.bookingReset())
    }
}
