package legaldocuments

import consent.ConsentDocuments
import consent.model.ConsentText

/**
 * Puts each document's text in place of its placeholder in the consent format; a document with a
 * url becomes a link over its text.
 */
fun ConsentDocuments.toLegalDocuments(): ConsentText {
    val text = StringBuilder(consentFormat)
    val links = mutableListOf<ConsentText.Link>()
    documents.forEach { document ->
        val start = text.indexOf(document.placeholder)
        if (start < 0) return@forEach
        text.replace(start, start + document.placeholder.length, document.text)
        val shift = document.text.length - document.placeholder.length
        links.replaceAll { if (it.start() > start) ConsentText.Link(it.start() + shift, it.end() + shift, it.url()) else it }
        document.url?.let { links += ConsentText.Link(start, start + document.text.length, it) }
    }
    return ConsentText(text.toString(), links)
}
