package app.profile

/**
 * Opens a doctor's profile (details screen) by its profile URL.
 */
interface ProfileOpener {
    fun open(profileUrl: String)
}
