package com.valvinex.clinics.screens.clinic.list

import adapter.BindingItem
import clinic.items.ClinicItem
import clinic.items.ClinicItemData
import clinic.items.InstantBookingItem
import clinic.items.ClinicsWithSlotsFilterItemData
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.arch.managers.navigator.DialogManager
import com.valvinex.clinics.analytics.ClinicsAnalyticsEvents.BraviNoType
import com.valvinex.clinics.domain.ClinicsFilters
import com.valvinex.clinics.domain.GetClinicsListUseCaseImpl
import com.valvinex.clinics.domain.firstNonEmpty
import com.valvinex.featureFlags.domain.FeatureFlags
import com.valvinex.franchise.views.BadgeInfo
import com.valvinex.base.domain.StringResources
import analytics.params.ClinicClickParams
import events.ClinicsNotFoundParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.clinics.slots.ClinicsManager
import app.clinics.slots.Clinic
import clinics.ClinicLight
import clinics.toSlotInfo
import json.LocalPrefs
import mappers.toClinicListData
import resources.ClinicsConfigStrings
import resources.ClinicsImages
import kotlinx.coroutines.flow.combine as combineLatest

internal class ListController(
    private val clinicsManager: ClinicsManager,
    private val localPrefs: LocalPrefs,
    private val getClinicsListUseCase: GetClinicsListUseCaseImpl,
    private val clinicsFilters: ClinicsFilters,
    remoteConfig: FeatureFlags,
    private val platformManager: StringResources,
    private val scope: CoroutineScope,
    private val analytics: AnalyticsFlowTracker,
    private val dialogsNavigator: DialogManager,
    private val handlerId: String,
) {

    /**
     * Construction fails unless handlerId resolves to a ClinicsListHandler: a missing handler or a
     * handler of another type makes this cast throw.
     */
    private val handler = clinicsManager.handlerManager.getHandler(handlerId) as Clinic

    /**
     * The filter reads as checked only when it is both available and enabled, so an enabled but
     * unavailable filter counts as unchecked.
     */
    private val isClinicsSlotsFilterChecked: Flow<Boolean> =
        clinicsFilters.misSupported.combine(clinicsFilters.misEnabled) { a, b -> a && b }

    // Clinics whose id is listed here never get the MIS badge.
    private val remoteConfigIds = remoteConfig.firstNonEmpty().orEmpty().split(',').map { it.trim() }
    private val analyticsParams = handler.clinicClickEvent

    private val clinicItems: Flow<List<BindingItem<*>>?> = getClinicsListUseCase.observeItems().map { list ->
        list?.let { mapToItems(it) }
    }

    private val slotsFilterItem: Flow<List<BindingItem<*>>> = clinicsFilters.misSupported
        .combine(isClinicsSlotsFilterChecked) { filterAvailible, filterEnabled ->
            if (filterAvailible) {
                listOf(
                    applyListStyle(
                        InstantBookingItem(
                            ClinicsWithSlotsFilterItemData(
                                text = platformManager.getString(ClinicsConfigStrings.slotsFilterTitle),
                                isChecked = filterEnabled,
                                onCheckedChange = { checked ->
                                    handler.updateSlotsFilters(checked, true)
                                    clinicsFilters.misEnabled.value = checked
                                }
                            )
                        )
                    )
                )
            } else {
                emptyList()
            }
        }

    private val hasSlotsFilterItem = slotsFilterItem.map { it.isNotEmpty() }

    private val loadingState = getClinicsListUseCase.getState()

    private val clinicsEmpty = clinicItems.filterNotNull().map { it.isEmpty() }

    init {
        // Reports searches that ended with an empty clinics list.
        scope.launch {
            // A null clinics list emits nothing here, so only a loaded list can count as empty.
            // The 500 ms debounce means only a pairing of empty result and query that holds that
            // long is reported. Empty lists are then the only ones that pass the filter.
            combineLatest(clinicsEmpty().filterNotNull(), clinicsFilters.titleFilter) { isEmpty, query ->
                isEmpty to query
            }
                .debounce(500L)
                .filter { (isEmpty, _) -> isEmpty }
                .collect { (_, searchQuery) ->
                    val notFoundEvent = handler.notFoundEvent() ?: return@collect
                    analytics.track(
                        notFoundEvent + (
                            ClinicsNotFoundParams(
                                searchQuery,
                                hasSlotsFilterItem.first(),
                                isClinicsSlotsFilterChecked.first()
                            )
                        )
                    )
                }
        }
    }

    fun clinicItems(): Flow<List<BindingItem<*>>?> = clinicItems

    fun clinicsEmpty(): Flow<Boolean> = clinicsEmpty

    fun loadingState() = loadingState

    fun slotsFilterItems(): Flow<List<BindingItem<*>>> = slotsFilterItem

    fun onClinicItemClicked(position: Int, clinic: ClinicLight) {
        val analyticsParams = analyticsParams ?: return
        scope.launch {
            analytics.track(
                analyticsParams + (
                    ClinicClickParams(
                        search_input = clinicsFilters.titleFilter.value,
                        clinic_uuid = clinic.uuid,
                        clinic_name = clinic.title,
                        navigation_type = BraviNoType.list,
                        clinics_quantity = getClinicsListUseCase.observeItems().filterNotNull().first().size,
                        has_slots = hasMatchingHandler(clinic),
                        position = position
                    )
                )
            )
        }
    }

    private fun mapToItems(clinics: List<ClinicLight>): List<BindingItem<*>> =
        clinics.map {
            val isHighlighted = remoteConfigIds.contains(it.uuid)
            // The badge needs all three conditions: the handler enables it, the clinic matches
            // this handler, and the clinic is not highlighted.
            val badgeInfo = if (handler.isMisBadgeEnabled() &&
                hasMatchingHandler(it) &&
                !isHighlighted
            ) {
                BadgeInfo.IconTextBadge(null, ClinicsImages.ic_mis_info, ::onBadgeIconClicked)
            } else {
                null
            }
            applyListStyle(
                ClinicItem(
                    ClinicItemData(
                        it,
                        badgeInfo,
                        it.toClinicListData(
                            handler.specialty()?.uuid,
                            handler.visitDateTime,
                            handler.screenName + "_clinics_list"
                        ),
                        it.rating
                    )
                )
            )
        }

    private fun onBadgeIconClicked() {
        dialogsNavigator.showWarning(
            platformManager.getString(
                ClinicsConfigStrings.misInfoDescription
            )
        )
    }

    /**
     * Every row, including the slots filter row, gets the same spacing.
     */
    private fun applyListStyle(item: BindingItem<*>): BindingItem<*> =
        item.withTopMargin(8)

    private fun hasMatchingHandler(
        clinic: ClinicLight,
    ) = clinicsManager.isSlotAvailable(clinic.toSlotInfo(), handlerId)

    companion object
}
