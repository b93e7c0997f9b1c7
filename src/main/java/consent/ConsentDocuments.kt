/*
 * Pairs a consent format string with its list of ConsentDocument entries.
 */
package consent

data class ConsentDocuments(
    val consentFormat: String,
    val documents: List<ConsentDocument>,
)
