package app.validation

/**
 * Tells whether a string is an acceptable URL.
 */
fun interface UrlValidator {
    fun isValid(value: String): Boolean
}
