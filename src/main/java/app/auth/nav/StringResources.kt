/*
 * Resource ids as Ints, which a Context or Resources turns into the localized text.
 */
package app.auth.nav

import com.valvinex.R

/**
 * Strings of the welcome screen.
 */
object StringResources {
    val welcomeTitle: Int = R.string.welcome_title
    val welcomeEmailButton: Int = R.string.welcome_email_button
    val welcomeAppleButton: Int = R.string.welcome_apple_button
}
