/*
 * Turns the slots handler registered under handlerId into the text and actions of a booking
 * success or cancellation screen. Most exposed values are lazy, so each is computed from the
 * handler once, on first read, while status reads the handler on every access. isCanceled switches
 * the screen: it swaps in the canceled strings, hides the button and makes the referral and
 * booking info null. onRetry passes a calendar event built from the slot to the map navigator, and
 * onContinue opens the main screen.
 */
package com.valvinex.slots.screens.success

import bookingmodel.BookingInfo
import bookingmodel.ReferralInfo
import com.valvinex.arch.managers.navigator.AppNavigator
import com.valvinex.arch.managers.navigator.CalendarEvent
import com.valvinex.arch.managers.navigator.MapNavigator
import com.valvinex.base.domain.StringResources
import com.valvinex.base.extensions.nonNullOrDefault
import app.datetime.DateTimeProvider
import app.datetime2.ChatDateTime
import app.format.DateTimeFormatter2
import app.booking.slots.Slot
import app.config.SlotsHandler
import app.config.SlotsManager
import res.StringIds
import kotlinx.datetime.toJavaLocalDateTime

class SlotsSuccessPresenter(
    handlerId: String,
    private val isCanceled: Boolean,
    slotsManager: SlotsManager,
    private val dateTimeProvider: DateTimeProvider,
    private val slotStartAtFormatter: DateTimeFormatter2,
    private val stringsProvider: StringResources,
    private val navigator: AppNavigator,
    private val externalNavigator: MapNavigator,
) : SuccessViewModel() {

    /**
     * The handler found for handlerId must be a SlotsHandler; any other result makes the cast fail
     * and construction throw.
     */
    private val slotsHandler: SlotsHandler = slotsManager.handlers.peekHandler(handlerId) as SlotsHandler

    override val title: String by lazy { createTitle() }

    override val subtitle: String? by lazy { createSubtitle() }

    override val showsButton: Boolean = !isCanceled

    override val navigationEvent: ReferralInfo? by lazy { createReferralInfo() }

    override val errorState: BookingInfo? by lazy { createBookingInfo() }

    private val slot: Slot? by lazy { createSlot() }

    private val calendarEvent: CalendarEvent? by lazy { createCalendarEvent() }

    private val dateText: String by lazy { createDateText() }

    val status: String
        get() = slotsHandler.status

    override fun onRetry() {
        calendarEvent?.let { externalNavigator.navigateToLocation(it) }
    }

    override fun onContinue() {
        navigator.openMain()
    }

    private fun createTitle(): String {
        return if (isCanceled) {
            stringsProvider.getString(StringIds.canceledTitle)
        } else slotsHandler.title
    }

    private fun createSubtitle(): String? {
        return if (isCanceled) stringsProvider.getString(StringIds.canceledSubtitle) else null
    }

    private fun createReferralInfo(): ReferralInfo? {
        // Null when the booking is canceled or the handler has no slot, and the let below then
        // yields null too.
        val slot = this.slot.takeUnless { isCanceled }
        return slot?.let d@{ _ ->
            return@d ReferralInfo(
                slot.fullDoctor.photo,
                slot.fullDoctor.fullName,
                slot.service
            )
        }
    }

    private fun createBookingInfo(): BookingInfo? {
        if (isCanceled) {
            return null
        }
        // Place name and details are kept only for in-person bookings, and online details only for
        // online ones, so an online booking carries null place fields.
        return BookingInfo(
            dateText,
            slotsHandler.placeName?.takeIf { !slotsHandler.isOnline },
            slotsHandler.placeDetails?.takeIf { !slotsHandler.isOnline },
            slotsHandler.isOnline,
            slotsHandler.onlineDetails?.takeIf { slotsHandler.isOnline }
        )
    }

    private fun createSlot(): Slot? {
        return slotsHandler.slot
    }

    private fun createDateText(): String {
        // With no slot, the formatter is skipped and the empty string is passed as the default.
        return slot?.let { slotStartAtFormatter.format(it, slotsHandler.isOnline) }.nonNullOrDefault("")
    }

    // Calendar entry that starts at the slot time and lasts one unit
    private fun createCalendarEvent(): CalendarEvent? {
        val currentSlot = slot ?: return null
        return currentSlot.let { slot ->
            val startTime = dateTimeProvider.createDateTime(slot.startAt, !slotsHandler.isOnline).value.toJavaLocalDateTime()
            CalendarEvent(
                beginTime = ChatDateTime(startTime),
                endTime = ChatDateTime(startTime.plusHours(1)),
                title = "${currentSlot.service}. ${currentSlot.fullDoctor.fullName}",
                description = null,
                eventLocation = slotsHandler.location.orEmpty()
            )
        }
    }
}
