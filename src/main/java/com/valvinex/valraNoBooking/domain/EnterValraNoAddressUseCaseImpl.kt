package com.valvinex.valraNoBooking.domain

import app.valrano.ValraNoAddress
import valrano.toInputDraft

class EnterValraNoAddressUseCaseImpl(
    private val enterValraNoAddress: SaveValraNoAddressUseCase,
    private val navigator: ValraNoBookingNavigator,
) : EnterValraNoAddressUseCase {
    /**
     * The address is stored first, and then the booking flow is stopped.
     */
    override operator fun invoke(input: ValraNoAddress) {
        enterValraNoAddress(input.toInputDraft())
        navigator.stop()
    }
}
