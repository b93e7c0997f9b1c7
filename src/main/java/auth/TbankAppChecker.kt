package auth

/**
 * Tells whether the bank's app, which the third-party sign-in opens, is on this device.
 */
fun interface TbankAppChecker {
    operator fun invoke(): Boolean
}
