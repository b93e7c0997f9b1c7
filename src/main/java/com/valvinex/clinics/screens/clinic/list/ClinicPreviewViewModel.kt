package com.valvinex.clinics.screens.clinic.list

import analytics.params.ClinicClickParams
import clinics.ClinicLight
import clinics.toSlotInfo
import com.valvinex.arch.BaseViewModel
import com.valvinex.clinics.analytics.ClinicsAnalyticsEvents
import com.valvinex.clinics.domain.ClinicsFilters
import com.valvinex.clinics.domain.ClinicsScreenModel
import com.valvinex.clinics.managers.clinics.ViewType
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import app.clinics.slots.Clinic
import app.clinics.slots.ClinicsManager
import mappers.toClinicListData
import navigation.ClinicsNavigation

internal class ClinicPreviewViewModel(
    private val selectedOnMapClinicUseCase: ClinicListState,
    private val clinicsFilters: ClinicsFilters,
    private val clustersUseCase: ClinicsScreenModel,
    private val clinicsManager: ClinicsManager,
    private val clinicsNavigator: ClinicsNavigation,
    private val clinicsHandlerId: String,
    private val qualifier: String,
    private val qualifierSuffix: String?,
) : BaseViewModel() {
    private val clinicsHandler: Clinic =
        clinicsManager.getClinicHandler().clinicsResources(clinicsHandlerId)

    /**
     * Null emissions mean no clinics are selected; they are dropped, so nothing is emitted and the
     * previous sheet data is not replaced.
     */
    val clinicsFlow = selectedOnMapClinicUseCase.observeClinics()
        .filterNotNull()
        .map {
            BottomSheetData(
                clinics = it,
                clinicsLightItems = it.toClinicListData(
                    resourcesProvider,
                    locationPointer = clinicsHandler.locationsHandler?.uuid,
                    logoUrlSpec = clinicsHandler.imageSpecsUrlSpec(),
                    qualifierSuffix = (qualifierSuffix ?: clinicsHandler.getQualifier()) + "_clinics_map"
                )
            )
        }

    fun onClinicDetailsClicked(clinic: ClinicLight) {
        // Analytics is logged only when the handler supplies a navigation event builder; the
        // navigation below runs either way.
        clinicsHandler.braviNoEvents()?.let { eventBuilder ->
            logEvent {
                eventBuilder + ClinicClickParams(
                    specialty_filter = clinicsFilters.titleFilter.value,
                    name = clinic.title,
                    id = clinic.uuid,
                    type = ClinicsAnalyticsEvents.BraviNoType.map,
                    clinics_count = clustersUseCase.observeScreenState()
                        .first()
                        ?.clinics
                        .orEmpty()
                        .count(),
                    has_slots_filter = clinicsManager.hasClinicSlots(
                        slotsResourceType = clinic.toSlotInfo(),
                        tag = clinicsHandlerId
                    )
                )
            }
        }
        // The clinic is addressed by its url here, while analytics reports its uuid.
        clinicsNavigator.showClinicScreen(
            clusterId = clinicsHandlerId,
            clinicId = clinic.url,
            specId = clinicsFilters.specialtyFilter.value?.uuid,
            specName = clinicsFilters.specialtyFilter.value?.title,
            openedFrom = ViewType.MAP,
            qualifier = qualifier,
            qualifierSuffix = qualifierSuffix
        )
    }

    /**
     * Clearing the selection is done by refreshing the list state.
     */
    fun clearSelectedClinic() {
        selectedOnMapClinicUseCase.refresh()
    }
}
