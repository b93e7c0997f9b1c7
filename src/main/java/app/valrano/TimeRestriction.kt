/*
 * Models a daily time restriction as the whole day, anything after a start time, or a start-end
 * range that must run forwards.
 */
package app.valrano

import kotlinx.datetime.LocalTime
import arrow.core.Either

sealed class TimeRestriction {

    data object AllDay : TimeRestriction()
    data class MoreThan(val start: LocalTime) : TimeRestriction()
    data class StartEnd(val start: LocalTime, val end: LocalTime) : TimeRestriction() {

        sealed class StartEndError {
            data object ValuesInverted : StartEndError()
        }

        companion object {
            /**
             * Start must come strictly before end. Equal times, such as 10:00 to 10:00, or
             * reversed times return ValuesInverted.
             */
            fun create(start: LocalTime, end: LocalTime): Either<StartEndError, StartEnd> {
                return if (start < end) {
                    Either.Right(StartEnd(start, end))
                } else {
                    Either.Left(StartEndError.ValuesInverted)
                }
            }
        }
    }
}
