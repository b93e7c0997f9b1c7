/*
 * A single review with author, date as text, body and integer rating.
 */
package app.doctor

data class Review(
    val authorName: String,
    val date: String,
    val text: String,
    val rating: Int
)
