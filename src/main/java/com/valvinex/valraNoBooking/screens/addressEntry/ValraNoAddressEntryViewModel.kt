package com.valvinex.valraNoBooking.screens.addressEntry

import arrow.core.Either
import com.valvinex.analytics.Analytics
import com.valvinex.analytics.ContinueActionClick
import com.valvinex.analytics.ContinueActionError
import com.valvinex.base.domain.StringResources
import com.valvinex.valraNoBooking.domain.BookingEventSink
import com.valvinex.valraNoBooking.domain.TestBookingHandler
import com.valvinex.valraNoBooking.domain.TestFactory
import com.valvinex.uiComponents.screens.addressEntry.AddressEntryBaseViewModel
import com.valvinex.uiComponents.screens.addressEntry.AddressEntryViewModel
import com.valvinex.valraNoBooking.screens.closeConfirmation.CloseConfirmation
import app.valrano.ValraNoAddress
import app.valrano.ValraNoInputDraft
import resources.Strings

internal class ValraNoAddressEntryViewModel(
    private val stringsProvider: StringResources,
    private val confirmValraNoAddressEntry: BookingEventSink,
    private val enterValraNoAddressEntry: TestBookingHandler,
    getValraNoApplicationDraft: TestFactory,
    private val analytics: Analytics,
    private val closeFlowViewModel: CloseConfirmation
) : AddressEntryBaseViewModel(),
    AddressEntryViewModel,
    CloseConfirmation by closeFlowViewModel {

    init {
        // Prefills the input from the saved draft, so reopening the screen restores the last
        // entry.
        description = getValraNoApplicationDraft().value.value
    }

    val title get() = stringsProvider[Strings.addressEntryTitle]

    override val query get() = stringsProvider[Strings.addressEntryQuery]

    private fun validateDescription(description: String): Either<ValraNoAddress.Error, ValraNoAddress> {
        val result = ValraNoAddress.from(description)
        // Exactly one of Right or Left holds, so the error is either cleared or set on every
        // validation.
        if (result.isRight()) {
            // An empty message clears the error
            showError("")
        }
        if (result.isLeft()) {
            showError(
                when (result.value) {
                    ValraNoAddress.Error.TooLong -> stringsProvider[Strings.addressTooLong, 100]
                    ValraNoAddress.Error.Empty -> stringsProvider[Strings.addressEmpty]
                }
            )
        }

        return result
    }

    override fun setSelectedAddress(description: String) {
        super.setSelectedAddress(description)
        // Validation here only refreshes the error text. The draft is saved even when the address
        // is invalid, so partial input is kept.
        validateDescription(description)

        enterValraNoAddressEntry(ValraNoInputDraft(description))
    }

    override fun clear() {
        // The click is logged before validation, so failed attempts count as clicks too.
        analytics.logEvent(ContinueActionClick)
        val validatedDescriptionResult = validateDescription(input.value)
        if (validatedDescriptionResult.isRight()) {
            // Only a valid address is confirmed. An invalid one leaves the error on screen and
            // logs the current suggestions.
            confirmValraNoAddressEntry(validatedDescriptionResult.value)
        }
        if (validatedDescriptionResult.isLeft()) {
            analytics.logEvent(ContinueActionError(suggestions.value))
        }
    }

    override fun onCloseClick() {
        // Sends the close request to the injected close confirmation.
        closeFlowViewModel.onCloseClick()
    }
}
