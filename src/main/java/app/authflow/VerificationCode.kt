package app.authflow

/**
 * A code the user types to confirm a credential, kept as entered.
 */
@JvmInline
value class VerificationCode(val value: String)
