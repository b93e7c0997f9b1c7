package app.validation

import java.net.URL

object DefaultUrlValidator : UrlValidator {
    private val schemePattern = Regex("\\w+:")

    // Any scheme is swapped for https before the value is parsed.
    private fun replaceScheme(value: String) =
        schemePattern.replaceFirst(value, "https:")

    /**
     * True only when both URL parsing and toURI succeed; any exception gives false.
     */
    override fun isValid(value: String): Boolean =
        runCatching {
            URL(replaceScheme(value)).toURI()
        }.isSuccess
}
