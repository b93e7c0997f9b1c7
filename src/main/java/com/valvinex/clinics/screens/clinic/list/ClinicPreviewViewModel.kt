/*
 * Shows the clinic picked on the map as bottom-sheet data and handles the sheet's actions. The
 * selected-clinic flow from the list state drops nulls and turns each clinic into BottomSheetData.
 * That data is built from the handler's specialty, its visit time and a source tag. A details
 * click may first log an analytics event, then always opens the clinic handler in map view.
 * Clearing the selection just asks the list state to refresh.
 */
package com.valvinex.clinics.screens.clinic.list

import analytics.params.ClinicClickParams
import clinics.ClinicLight
import clinics.ClinicsClusters
import clinics.toSlotInfo
import com.valvinex.arch.BaseViewModel
import com.valvinex.clinics.analytics.ClinicsAnalyticsEvents
import com.valvinex.clinics.domain.ClinicsFilters
import com.valvinex.clinics.domain.ClinicsScreenModel
import com.valvinex.clinics.managers.clinics.ViewType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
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
    /**
     * Looked up once, at construction, by handler id. If the registered handler is of another
     * type, the cast throws and the view model cannot be built.
     */
    private val clinicsHandler: Clinic =
        clinicsManager.handlerManager.getHandler(clinicsHandlerId) as Clinic

    /**
     * Null emissions are filtered out, so no new BottomSheetData appears while nothing is
     * selected. Each selected clinic is mapped using the handler's current specialty and visit
     * time.
     */
    val clinicsFlow = (selectedOnMapClinicUseCase.observeClinics() as Flow<ClinicLight?>)
        .filterNotNull()
        .map {
            BottomSheetData(
                clinic = it,
                clinicFranchises = it.toClinicListData(
                    clinicsHandler.specialty()?.uuid,
                    clinicsHandler.visitDateTime,
                    (qualifierSuffix ?: clinicsHandler.screenName) + "_clinics_map"
                )
            )
        }

    fun onClinicDetailsClicked(clinic: ClinicLight) {
        // Logging only happens when the handler supplies a click-event builder. Navigation below
        // runs either way.
        clinicsHandler.clinicClickEvent?.let { eventBuilder ->
            logEvent {
                eventBuilder + ClinicClickParams(
                    search_input = clinicsFilters.titleFilter.value,
                    clinic_name = clinic.title,
                    clinic_uuid = clinic.uuid,
                    navigation_type = ClinicsAnalyticsEvents.BraviNoType.map,
                    clinics_quantity = (clustersUseCase.observeScreenState().value as ClinicsClusters?)
                        ?.clinics
                        .orEmpty()
                        .count(),
                    has_slots = clinicsManager.isSlotAvailable(clinic.toSlotInfo(), clinicsHandlerId)
                )
            }
        }
        // Title carries the specialty filter's uuid and subtitle its title. Both are null when no
        // specialty is selected.
        clinicsNavigator.openClinicsHandler(
            clinicsHandlerId = clinicsHandlerId,
            url = clinic.url,
            title = clinicsFilters.specialtyFilter.value?.uuid,
            subtitle = clinicsFilters.specialtyFilter.value?.title,
            viewType = ViewType.MAP,
            qualifier = qualifier,
            analyticsSource = qualifierSuffix
        )
    }

    fun clearSelectedClinic() {
        selectedOnMapClinicUseCase.refresh()
    }
}
