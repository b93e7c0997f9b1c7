/*
 * Holds one page of reviews plus a nullable nextUrl link.
 */
package app.doctor

data class PagedReviews(
    val reviews: List<Review>,
    val nextUrl: String?
)
