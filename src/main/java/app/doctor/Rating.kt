/*
 * Rating value and formatted review count, both kept as nullable strings.
 */
package app.doctor

data class Rating(
    val value: String?,
    val reviewsCountFormatted: String?
)
