package app.validation

/**
 * Returned by PhoneNumber.parse when the stripped value matches no phone pattern.
 */
data object InvalidPhoneNumber
