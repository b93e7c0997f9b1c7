/*
 * Maps a ValraNoApplication into its network request, flattening each date's time restrictions
 * into start and end instant pairs.
 */
package app.qualafen

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.atTime
import kotlinx.datetime.plus
import app.valrano.DateTimeIntervals
import app.valrano.ValraNoApplication
import app.valrano.TimeRestriction
import com.valvinex.base.extensions.startOfDay
import com.valvinex.base.extensions.toInstant
import com.valvinex.valraNoBooking.network.models.DateTimeIntervalNetwork
import com.valvinex.valraNoBooking.network.models.SendValraNoApplicationRequest

private fun List<DateTimeIntervals>.toNetworkModels(
): List<DateTimeIntervalNetwork> {
    // Each restriction yields one network interval, so two dates with three restrictions in total
    // give three intervals, and a date with no restrictions gives none.
    return flatMap { date ->
        date.intervals.map { restriction ->
            when (restriction) {
                // All-day runs from midnight of the date to midnight of the next day, e.g. 00:00
                // on the 5th to 00:00 on the 6th.
                TimeRestriction.AllDay -> {
                    DateTimeIntervalNetwork(
                        start_at = date.date.startOfDay().toInstant(),
                        end_at = date.date.plus(1, DateTimeUnit.DAY).startOfDay()
                            .toInstant()
                    )
                }
                is TimeRestriction.MoreThan -> {
                    // An open-ended restriction runs from its start time to the next day's
                    // midnight.
                    DateTimeIntervalNetwork(
                        start_at = date.date.atTime(restriction.start)
                            .toInstant(),
                        end_at = date.date.plus(1, DateTimeUnit.DAY).startOfDay()
                            .toInstant()
                    )
                }
                is TimeRestriction.StartEnd -> {
                    // Both times are combined with the same date, so this interval never extends
                    // past that date.
                    DateTimeIntervalNetwork(
                        start_at = date.date.atTime(restriction.start)
                            .toInstant(),
                        end_at = date.date.atTime(restriction.end).toInstant()
                    )
                }
            }

        }
    }
}

/**
 * A missing document id, or a null uuid along the chain, sends document_uuid as null.
 */
internal fun ValraNoApplication.toRequest(): SendValraNoApplicationRequest {
    return SendValraNoApplicationRequest(
        description = description.value,
        address = address.value,
        preferred_datetimes = dateTimeIntervals.toNetworkModels(),
        comment = comment.value,
        document_uuid = docId?.uuid?.value
    )
}
