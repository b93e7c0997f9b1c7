package com.valvinex.clinics.screens.clinic.list

import cards.Card
import clinic.items.ClinicItem
import cards.ClinicsFilterItem
import cards.ClinicsFilterItemData
import com.valvinex.analytics.Analytics
import com.valvinex.arch.managers.navigator.DialogsNavigator
import com.valvinex.base.domain.AppLocale
import com.valvinex.base.utils.combineLatest
import com.valvinex.clinics.analytics.ClinicsAnalyticsEvents.BraviNoType
import com.valvinex.clinics.domain.ClinicsFilters
import com.valvinex.clinics.domain.GetClinicsListUseCase
import com.valvinex.clinics.domain.firstNonEmpty
import com.valvinex.featureFlags.domain.RemoteConfig
import com.valvinex.franchise.views.BadgeInfo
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
import listitem.ListItem
import manager.ClinicsListHandler
import app.clinics.slots.ClinicsManager
import app.clinics.slots.Clinic
import model.toSlotInfo
import platform.PlatformManager
import json.LocalPrefs
import resources.ClinicsColors
import resources.ClinicsConfigStrings
import resources.ClinicsImages
import slots.buildSlotsState

class ListController(
    private val clinicsManager: ClinicsManager,
    private val localPrefs: LocalPrefs,
    private val getClinicsListUseCase: GetClinicsListUseCase,
    private val clinicsFilters: ClinicsFilters,
    remoteConfig: RemoteConfig,
    private val platformManager: PlatformManager,
    private val scope: CoroutineScope,
    private val analytics: Analytics,
    private val dialogsNavigator: DialogsNavigator,
    private val handlerId: String,
) {

    /**
     * Construction fails unless handlerId resolves to a ClinicsListHandler: a missing handler or a
     * handler of another type makes this cast throw.
     */
    private val handler = clinicsManager.handlers().find(handlerId) as ClinicsListHandler

    /**
     * The filter reads as checked only when it is both available and enabled, so an enabled but
     * unavailable filter counts as unchecked.
     */
    private val isClinicsSlotsFilterChecked: Flow<Boolean> =
        clinicsFilters.slotsFilterAvailable().combine(clinicsFilters.slotsFilterEnabled()) { a, b -> a && b }

    // Clinics whose id is listed here never get the MIS badge.
    private val remoteConfigIds = remoteConfig.firstNonEmpty().orEmpty().split(',').map { it.trim() }
    private val analyticsParams = handler.clinicClickEvent()

    private val clinicItems: Flow<List<ListItem>?> = getClinicsListUseCase.clinics().map { list ->
        list?.let { mapToItems(it) }
    }

    private val slotsFilterItem: Flow<List<ListItem>> = clinicsFilters.slotsFilterAvailable()
        .combine(isClinicsSlotsFilterChecked) { filterAvailible, filterEnabled ->
            if (filterAvailible) {
                listOf(
                    applyListStyle(
                        ClinicsFilterItem(
                            ClinicsFilterItemData(
                                title = platformManager.getString(ClinicsConfigStrings.slotsFilterTitle),
                                checked = filterEnabled,
                                onCheckedChange = { checked ->
                                    handler.setSlotsFilterEnabled(checked)
                                    clinicsFilters.slotsFilterEnabled().value = checked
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

    private val loadingState = getClinicsListUseCase.loadingState()

    private val clinicsEmpty = clinicItems.filterNotNull().map { it.isEmpty() }

    init {
        // Reports searches that ended with an empty clinics list.
        scope.launch {
            // A null clinics list emits nothing here, so only a loaded list can count as empty.
            // The 500 ms debounce means only a pairing of empty result and query that holds that
            // long is reported. Empty lists are then the only ones that pass the filter.
            combineLatest(clinicsEmpty().filterNotNull(), clinicsFilters.searchQuery()) { isEmpty, query ->
                isEmpty to query
            }
                .debounce(500L)
                .filter { (isEmpty, _) -> isEmpty }
                .collect { (_, searchQuery) ->
                    val notFoundEvent = handler.notFoundEvent() ?: return@collect
                    analytics.track(
                        notFoundEvent.withParams(
                            ClinicsNotFoundParams(
                                searchQuery ?: "",
                                hasSlotsFilterItem.first(),
                                isClinicsSlotsFilterChecked.first()
                            )
                        )
                    )
                }
        }
    }

    fun clinicItems(): Flow<List<ListItem>?> = clinicItems

    fun clinicsEmpty(): Flow<Boolean> = clinicsEmpty

    fun loadingState() = loadingState

    fun slotsFilterItems(): Flow<List<ListItem>> = slotsFilterItem

    fun onClinicItemClicked(position: Int, clinic: Clinic) {
        scope.launch {
            analytics.track(
                analyticsParams.withParams(
                    ClinicClickParams(
                        searchQuery = clinicsFilters.searchQuery().value,
                        clinicId = clinic.id(),
                        clinicName = clinic.name(),
                        navigationType = BraviNoType.list,
                        count = getClinicsListUseCase.clinics().filterNotNull().first().size,
                        mis = hasMatchingHandler(clinic),
                        position = position
                    )
                )
            )
        }
    }

    private fun mapToItems(clinics: List<Clinic>): List<ListItem> =
        clinics.map {
            // A clinic with a null groupId is never highlighted, so it can still get the badge.
            val isHighlighted = it.groupId() != null && remoteConfigIds.contains(it.groupId())
            // The badge needs all three conditions: the handler enables it, the clinic matches
            // this handler, and the clinic is not highlighted.
            val badgeInfo = if (handler.isMisBadgeEnabled() &&
                hasMatchingHandler(it) &&
                !isHighlighted
            ) {
                BadgeInfo.Icon(null, ClinicsImages.ic_mis_info, ::onBadgeIconClicked)
            } else {
                null
            }
            applyListStyle(
                Card(
                    item = ClinicItem(
                        it,
                        badgeInfo,
                        buildSlotsState(
                            it,
                            platformManager,
                            handler.selection()?.id(),
                            handler.slotsMode(),
                            handler.screenName() + "_clinics_list"
                        ),
                        it.distance()
                    )
                )
            )
        }

    private fun onBadgeIconClicked() {
        dialogsNavigator.showDialog(
            description = platformManager.formatString(
                ClinicsConfigStrings.misInfoDescription,
                AppLocale.current()
            )
        )
    }

    /**
     * Every row, including the slots filter row, gets the same spacing and background.
     */
    private fun applyListStyle(item: ListItem): ListItem =
        item.withSpacing(8).withBackground(ClinicsColors.listItemBackground)

    private fun hasMatchingHandler(
        clinic: Clinic,
    ) = clinicsManager.matches(clinic.toSlotInfo(), handlerId)

    companion object
}
