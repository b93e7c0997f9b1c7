/*
 * Doctor card rating text, dropped by the mapper when both fields are null.
 */
package app.doctor.ui

data class RatingUi(val value: String?, val reviewsCountFormatted: String?)
