package app.valrano

import app.datetime2.LocalTime2
import arrow.core.Either

sealed class TimeRestriction {

    data object AllDay : TimeRestriction()
    data class MoreThan(val start: LocalTime2) : TimeRestriction()
    data class StartEnd(val start: LocalTime2, val end: LocalTime2) : TimeRestriction() {

        sealed class StartEndError {
            data object ValuesInverted : StartEndError()
        }

        companion object {
            /**
             * Start must sort strictly before end; equal values also fail as ValuesInverted.
             */
            fun create(start: LocalTime2, end: LocalTime2): Either<StartEndError, StartEnd> {
                return if (start < end) {
                    Either.Right(StartEnd(start, end))
                } else {
                    Either.Left(StartEndError.ValuesInverted)
                }
            }
        }
    }
}
