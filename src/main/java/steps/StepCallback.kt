package steps

/**
 * Closes a backend-driven flow.
 */
fun interface StepCallback {
    operator fun invoke()
}
