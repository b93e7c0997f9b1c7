package app.valrano

import Vb.q_2
import arrow.core.Either

sealed class TimeRestriction {

    data object AllDay : TimeRestriction()
    data class MoreThan(val start: q_2) : TimeRestriction()
    data class StartEnd(val start: q_2, val end: q_2) : TimeRestriction() {

        sealed class StartEndError {
            data object ValuesInverted : StartEndError()
        }

        companion object {
            /**
             * Start must sort strictly before end; equal values also fail as ValuesInverted.
             */
            fun create(start: q_2, end: q_2): Either<StartEndError, StartEnd> {
                return if (start < end) {
                    Either.Right(StartEnd(start, end))
                } else {
                    Either.Left(StartEndError.ValuesInverted)
                }
            }
        }
    }
}
