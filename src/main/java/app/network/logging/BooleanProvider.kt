package app.network.logging

/**
 * Reads a flag at call time.
 */
fun interface BooleanProvider {
    operator fun invoke(): Boolean
}
