package app.validation

/**
 * Returned by EmailAddress.parse when the trimmed value does not match the e-mail pattern.
 */
data object InvalidEmail
