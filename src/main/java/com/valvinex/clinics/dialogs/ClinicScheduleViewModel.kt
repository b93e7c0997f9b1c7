/*
 * Turns the clinic held by the details view model into schedule rows. Each emitted state maps its
 * working hours' days to one ScheduleDayItem per day, and a null state, clinic, hours or day map
 * gives an empty list.
 */
package com.valvinex.clinics.dialogs

import clinic.hours.getDays
import clinic.items.ScheduleDayItem
import com.valvinex.arch.BaseViewModel
import com.valvinex.clinics.screens.clinic.details.ClinicDetailsViewModel2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class ClinicScheduleViewModel(
    clinicDetailsHolder: ClinicDetailsViewModel2,
) : BaseViewModel() {

    val items: Flow<List<ScheduleDayItem>> = clinicDetailsHolder.observeAppointments()
        .map { state ->
            state?.clinic?.workingHours?.let {
                it.getDays()?.values?.map {
                    ScheduleDayItem(it)
                }
            } ?: emptyList()
        }

}
