package app.qualafen

import app.datetime2.Clock
import app.datetime2.combine
import app.datetime2.shift
import app.valrano.DateTimeIntervals
import app.valrano.ValraNoApplication
import app.valrano.TimeRestriction
import com.valvinex.base.extensions.startOfDay
import com.valvinex.base.extensions.toInstant
import com.valvinex.valraNoBooking.network.models.DateTimeIntervalNetwork
import com.valvinex.valraNoBooking.network.models.SendValraNoApplicationRequest

/**
 * Each restriction of each date becomes one network interval; a date with no restrictions produces
 * none.
 */
private fun List<DateTimeIntervals>.toNetworkModels(
): List<DateTimeIntervalNetwork> {
    return flatMap { date ->
        date.intervals.map { restriction ->
            when (restriction) {
                // The whole day runs from midnight to the next day's midnight, e.g. 5 May 00:00 to
                // 6 May 00:00.
                TimeRestriction.AllDay -> {
                    DateTimeIntervalNetwork(
                        startDatetime = date.date.startOfDay().toInstant(),
                        endDatetime = date.date.shift(1, Clock.System).startOfDay()
                            .toInstant()
                    )
                }
                is TimeRestriction.Start -> {
                    // Runs from the given start time until the next day's midnight.
                    DateTimeIntervalNetwork(
                        startDatetime = date.date.combine(restriction.start)
                            .toInstant(),
                        endDatetime = date.date.shift(1, Clock.System).startOfDay()
                            .toInstant()
                    )
                }
                is TimeRestriction.Between -> {
                    // Both ends are combined with the same date, so the interval never crosses
                    // midnight.
                    DateTimeIntervalNetwork(
                        startDatetime = date.date.combine(restriction.start)
                            .toInstant(),
                        endDatetime = date.date.combine(restriction.end).toInstant()
                    )
                }
            }

        }
    }
}

fun ValraNoApplication.toRequest(): SendValraNoApplicationRequest {
    return SendValraNoApplicationRequest.invoke(
        description = description.value,
        address = address.value,
        preferredDatetimes = dateTimeIntervals.toNetworkModels(),
        comment = comment.value,
        documentUuid = docId?.uuid?.value
    )
}
