/*
 * Byte-transfer progress, built only through create or UNKNOWN.
 */
package app.upload

import arrow.core.Either

data class ProgressInfo private constructor(
    val bytesTransmitted: Long,
    val bytesTotal: Long,
) {
    companion object {
        /**
         * Unknown total: zero bytes out of Long.MAX_VALUE.
         */
        val UNKNOWN = ProgressInfo(bytesTransmitted = 0, bytesTotal = Long.MAX_VALUE)
        /**
         * Rejects non-positive totals, negative counts or counts over the total; 5 of 3 fails, 3
         * of 3 passes.
         */
        fun create(
            bytesTransmitted: Long,
            bytesTotal: Long,
        ): Either<ProgressInfoError, ProgressInfo> = when {
            (bytesTotal <= 0) || (bytesTransmitted < 0) || (bytesTotal < bytesTransmitted)
                -> Either.Left(ProgressInfoError)

            else -> Either.Right(ProgressInfo(bytesTransmitted, bytesTotal))
        }
    }
}
