/*
 * Immutable value holding a period, an optional icon and a PDF URL.
 */
package app.visits.models

data class GuarantLetterInVisit(
    val period: String,
    val icon: String?,
    val pdfUrl: String
)
