/*
 * Converts an entered address to an input draft and passes it to the handler, then calls stop on
 * the controller.
 */
package com.valvinex.valraNoBooking.domain

import app.valrano.ValraNoAddress
import app.valrano.toInputDraft

class EnterValraNoAddressUseCaseImpl(
    private val enterValraNoAddress: TestBookingHandler,
    private val navigator: TestBookingController,
) : BookingEventSink {
    override fun onEvent(input: ValraNoAddress) {
        enterValraNoAddress.handle(input.toInputDraft())
        navigator.stop()
    }
}
