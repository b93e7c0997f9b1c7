package app.auth.nav

import com.valvinex.R

/**
 * Drawables of the welcome screen.
 */
object DrawableRes {
    val welcomeBackground: Int = R.drawable.welcome_background
    val logo: Int = R.drawable.welcome_logo
}
