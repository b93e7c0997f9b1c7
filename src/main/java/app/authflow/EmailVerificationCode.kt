package app.authflow

/**
 * A code sent to the user's e-mail, kept as entered.
 */
@JvmInline
value class EmailVerificationCode(val value: String)
