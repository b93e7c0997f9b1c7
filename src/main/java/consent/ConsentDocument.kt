package consent

/**
 * One linked document of a consent text: [placeholder] stands in the text and is shown as [text],
 * linking to [url].
 */
data class ConsentDocument(
    val placeholder: String,
    val text: String,
    val url: String?,
)
