package navigation

/**
 * The app rater's way between its screens: its start, the dislike review, and out of the rater.
 */
interface AppRaterNavigator {
    fun openStart()

    fun navigateToDislike()

    fun close()
}
