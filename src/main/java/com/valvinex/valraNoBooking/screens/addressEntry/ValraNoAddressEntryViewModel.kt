/*
 * Holds the state and rules for the address entry step of a booking flow. On creation it seeds the
 * description from the stored application draft. Each edit is validated through
 * ValraNoAddress.create, which sets or clears the error text, and the edit is then forwarded as a
 * draft to the entry handler. clear tracks a continue click, validates again, and either hands a
 * valid address to the confirmation sink or tracks an error. Close handling is delegated to the
 * injected CloseConfirmation.
 */
package com.valvinex.valraNoBooking.screens.addressEntry

import arrow.core.Either
import com.valvinex.analytics.AnalyticsFlowTracker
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
import navigation.StringKeys

/**
 * CloseConfirmation is implemented by delegation, so its members come from closeFlowViewModel.
 */
internal class ValraNoAddressEntryViewModel(
    private val stringsProvider: StringResources,
    private val confirmValraNoAddressEntry: BookingEventSink,
    private val enterValraNoAddressEntry: TestBookingHandler,
    getValraNoApplicationDraft: TestFactory,
    private val analytics: AnalyticsFlowTracker,
    private val closeFlowViewModel: CloseConfirmation
) : AddressEntryBaseViewModel(),
    AddressEntryViewModel,
    CloseConfirmation by closeFlowViewModel {

    init {
        // The draft factory is called only here and is not stored, so later changes to the draft
        // are not reflected.
        setDescriptionValue(getValraNoApplicationDraft().address.value)
    }

    /**
     * Title and query are getters, so each read looks the string up again instead of caching it.
     */
    val title get() = stringsProvider.getString(StringKeys.addressEntryTitle)

    override val query get() = stringsProvider.getString(StringKeys.addressEntryQuery)

    /**
     * Returns the Either unchanged, so callers can act on the outcome after the error text has
     * been updated.
     */
    private fun validateDescription(description: String): Either<ValraNoAddress.AddressValidationError, ValraNoAddress> {
        val result = ValraNoAddress.create(description)
        // Exactly one of Right or Left holds, so the error is either cleared or set on every
        // validation.
        // An empty message clears the error
        result.onRight { setErrorText("") }
        result.onLeft {
            setErrorText(
                when (it) {
                    // Because this when is an expression with no else branch, it must list every
                    // error case. Any case added to AddressValidationError has to be handled here.
                    ValraNoAddress.AddressValidationError.TooLongValue -> stringsProvider.getString(StringKeys.addressTooLong, 100)
                    ValraNoAddress.AddressValidationError.EmptyValue -> stringsProvider.getString(StringKeys.addressEmpty)
                }
            )
        }

        return result
    }

    override fun updateDescription(description: String) {
        super.updateDescription(description)
        validateDescription(description)

        // The raw text is forwarded even when validation fails, so the draft keeps whatever the
        // user typed.
        enterValraNoAddressEntry.handle(ValraNoInputDraft(description))
    }

    override fun clear() {
        // The click is tracked before validation, so every press is logged, including ones that
        // fail.
        analytics.track(ContinueActionClick)
        val validatedDescriptionResult = validateDescription(errors.value)
        // Only a valid address is confirmed. An invalid one leaves the error on screen and logs it.
        validatedDescriptionResult.onRight { confirmValraNoAddressEntry.onEvent(it) }
        validatedDescriptionResult.onLeft { analytics.track(ContinueActionError(suggestions.value)) }
    }

    /**
     * Calls dismiss on the same object that backs the delegated CloseConfirmation members.
     */
    fun onCloseClick() {
        closeFlowViewModel.dismiss()
    }
}
