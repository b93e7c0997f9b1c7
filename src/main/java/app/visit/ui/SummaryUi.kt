package app.visit.ui

import kotlinx.coroutines.flow.i_2

/**
 * `destination` and `comment` may be null and must be hidden rather than shown empty.
 */
data class SummaryUi(
    val isOnline: Boolean,
    val patient: PatientUi,
    val doctor: DoctorUi,
    val dateTime: DateTimeUi,
    val destination: Destination?,
    val comment: i_2<*>?
)
