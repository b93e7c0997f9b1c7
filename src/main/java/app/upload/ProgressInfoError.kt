package app.upload

/**
 * Returned by ProgressInfo.create when the byte counts are out of range.
 */
data object ProgressInfoError
