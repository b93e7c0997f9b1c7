/*
 * Implements the booking controller by turning each lifecycle call into one navigation through the
 * shared navigator. Start, pause, stop and reset each go to their matching NavActions destination.
 * Resume goes to a success screen keyed by the chat view model's tag.
 */
package booking.nav

import app.chat.viewmodel.ChatViewModel
import app.dialog.recycler.KmmSuccessDirections
import com.valvinex.R
import com.valvinex.valraNoBooking.domain.TestBookingController
import navigation.NavActions
import navigation.AndroidNavigator

class BookingFlowActions(
    private val navigator: AndroidNavigator,
) : TestBookingController {
    override fun start() {
        navigator.navigate(NavActions.bookingStart())
    }

    override fun pause() {
        navigator.navigate(NavActions.bookingPause())
    }

    /**
     * Resume opens the booking's success screen (its chat view model) instead, in the booking's scope.
     */
    override fun resume() {
        navigator.navigate(
            KmmSuccessDirections.create(ChatViewModel.TAG, R.id.med_test_booking, "com.valvinex.valraNoBooking")
        )
    }

    override fun stop() {
        navigator.navigate(NavActions.bookingStop())
    }

    override fun reset() {
        navigator.navigate(NavActions.bookingReset())
    }
}
