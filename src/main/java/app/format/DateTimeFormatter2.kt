package app.format

import app.booking.slots.Slot
import app.datetime.DateTimeProvider
import com.valvinex.base.extensions.formatLocalDateTime

/**
 * A slot's start as its day and time: online slots in the device's zone, clinic slots in Moscow
 * time.
 */
interface DateTimeFormatter2 {
    fun format(slot: Slot, isOnline: Boolean): String
}

class DateTimeFormatter2Impl(
    private val dateTimeProvider: DateTimeProvider,
) : DateTimeFormatter2 {
    override fun format(slot: Slot, isOnline: Boolean): String =
        dateTimeProvider.createDateTime(slot.startAt, !isOnline).value.formatLocalDateTime("d MMMM, HH:mm")
}
