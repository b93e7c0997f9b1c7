/*
 * Pairs a title with a debt amount as one immutable value.
 */
package com.valvinex.visits.screens.details

data class ReportMistakeData(
    val title: String,
    val debt: Float,
)
