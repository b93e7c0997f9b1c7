package app.profile2

/**
 * A check run after sign-in that may open a follow-up screen.
 */
interface CheckAction {
    fun execute()
}
