package consent.model

/**
 * The consent sentence as shown: its text and the spans of it that open a document.
 */
class ConsentText(private val text: String, private val links: List<Link>) {
    fun text(): String = text

    fun links(): List<Link> = links

    /** The document at url, shown as text[start, end). */
    class Link(private val start: Int, private val end: Int, private val url: String) {
        fun start(): Int = start

        fun end(): Int = end

        fun url(): String = url
    }
}
