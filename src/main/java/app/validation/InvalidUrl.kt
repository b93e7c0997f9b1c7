package app.validation

/**
 * Returned by Url.parse when the validator rejects the value.
 */
data object InvalidUrl
