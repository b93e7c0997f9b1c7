/*
 * UI model for one review, copied field by field from Review.
 */
package app.doctor.ui

data class ReviewUi(
    val authorName: String,
    val date: String,
    val text: String,
    val rating: Int
)
