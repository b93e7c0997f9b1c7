package com.valvinex.clinics.domain

import app.clinics.slots.Clinic
import backend.StandInBackend
import com.valvinex.clinics.managers.clinics.ViewType
import kotlinx.coroutines.flow.MutableStateFlow
import programservice.ProgramService

/** A flow's clinics handler, as the screens that open the clinics register one: the backend's patient, no events. */
class TestClinicHandler(
    private val backend: StandInBackend,
    private val specialty: ProgramService? = null,
    private val viewType: MutableStateFlow<ViewType>? = null,
) : Clinic {
    var count = -1
    override val title = "Clinics"
    override val isFlagged = false
    override fun openDetails() {}
    override fun specialty() = specialty
    override fun titleFlow(): MutableStateFlow<String>? = null
    override fun viewType() = viewType
    override fun id() = backend.user.patientUuid
    override fun clientType() = true
    override val onlineSlotsEnabled = false
    override fun onCountChanged(count: Int) { this.count = count }
    override fun updateSlotsFilters(visitSlotsFilter: Boolean, visitSlotsState: Boolean) {}
    override val mapClickEvent = null
    override val mapClinicEvent = null
    override val screenName = "test"
    override val visitDateTime = null
    override val clinicClickEvent = null
    override fun notFoundEvent() = null
    override fun isMisBadgeEnabled() = false
    override fun checkAvailability() {}
    override fun refresh() {}
}
