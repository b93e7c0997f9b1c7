/*
 * Collects what a visit summary displays; destination and comment may be null, and comment is a
 * mutable flow.
 */
package app.visit.ui

import kotlinx.coroutines.flow.MutableStateFlow
import visitsummary.VisitTarget

data class SummaryUi(
    val isOnline: Boolean,
    val patient: PatientUi,
    val visitTarget: VisitTarget,
    val dateTime: DateTimeUi,
    val destination: Destination?,
    val comment: MutableStateFlow<String>?
)
