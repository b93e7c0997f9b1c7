/*
 * Display data for one doctor's row: identity, surcharge with a range flag, rating, experience,
 * links and the doctor's time slots.
 */
package com.valvinex.slots.items

data class SlotsDoctorData(
    val uuid: String?,
    val name: String,
    val specialty: String,
    val surcharge: String?,
    val isRangeSurcharge: Boolean,
    val times: List<SlotsTimeData>,
    val isClinicSlot: Boolean,
    val rating: String?,
    val reviewsCount: String?,
    val workExperience: String?,
    val profileUrl: String?,
    val photo: String?
)
