/*
 * Backs the clinics list screen. At construction it looks up a Clinic handler by handlerId and
 * wires flows from ListController, ClinicDetailsModel and BannerLocalDataSource. The banner slug
 * is picked from the clinic's online-slot setting, and the same slug is used both to clear banners
 * in init and to observe them. Property initializers and the init block run in declaration order,
 * so every flow exists before init attaches the details model to viewModelScope. A clinic click
 * first notifies ListController, then builds navigation directions from the current filters and
 * view type.
 */
package com.valvinex.clinics.screens.clinic.list

import app.banner.BannerItemData
import adapter.BindingItem
import app.clinics.slots.Clinic
import app.clinics.slots.ClinicsManager
import androidx.navigation.NavDirections
import app.home.items.PlaceholderItem
import clinics.ClinicLight
import clinics.navigation.ClinicDetailsDirections
import com.valvinex.arch.BaseViewModel
import com.valvinex.banners.domain.BannerLocalDataSource
import com.valvinex.banners.network.models.BannerPlaceSlug
import com.valvinex.banners.utils.collectItemIds
import com.valvinex.banners.utils.handleBannerClick
import com.valvinex.banners.utils.toDelegateItems
import com.valvinex.banners.view.BannerClickType
import com.valvinex.clinics.domain.ClinicDetailsModel
import com.valvinex.clinics.domain.ClinicSearchController
import com.valvinex.clinics.domain.ClinicViewTypeHolder
import com.valvinex.clinics.domain.ClinicsFilters
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

internal class ClinicsListViewModel(
    private val clinicsViewType: ClinicViewTypeHolder,
    private val listController: ListController,
    private val getClinicsListUseCase: ClinicDetailsModel,
    private val clinicsFilters: ClinicsFilters,
    clinicsManager: ClinicsManager,
    bannersUseCase: BannerLocalDataSource,
    private val clinicsListLocationUseCase: ClinicSearchController,
    private val handlerId: String,
    private val qualifier: String,
    private val extraQualifier: String?,
    ) : BaseViewModel() {

    private val bannerLocalDataSource = bannersUseCase

    /**
     * The cast throws ClassCastException at construction if the handler registered under handlerId
     * is not a Clinic; every property below depends on it.
     */
    private val clinic = clinicsManager.handlerManager.getHandler(handlerId) as Clinic

    val title = clinic.title

    /**
     * Read once at construction, so isAvailableNowFlag returns this value, not a live one.
     */
    private val isAvailableNow = clinic.isFlagged

    val locationFlow: MutableSharedFlow<Unit> = clinicsListLocationUseCase.observeError()

    val filterState = clinicsFilters.titleFilter

    private val searchState = clinicsFilters.specialtyFilter

    val listEvents: StateFlow<Boolean> = listController.loadingState()

    val listState: Flow<List<BindingItem<*>>> = listController.slotsFilterItems()

    /**
     * Null emissions are dropped, so collectors only see actual lists.
     */
    val items: Flow<List<BindingItem<*>>> = listController.clinicItems().filterNotNull()

    val loadingState: Flow<Boolean> = listController.clinicsEmpty()

    val isAvailableNowFlag: Boolean
        get() = isAvailableNow

    /**
     * Evaluated on each call. Init and bannersFlow each call it and read onlineSlotsEnabled at
     * that moment: true gives clinics_available, false gives clinics_make_visit.
     */
    private fun resolveBannerPlaceSlug(): BannerPlaceSlug {
        return if (clinic.onlineSlotsEnabled) {
            BannerPlaceSlug.clinics_available
        } else {
            BannerPlaceSlug.clinics_make_visit
        }
    }

    /**
     * The availability check is triggered, and the method returns false in every case.
     */
    fun checkVisitAvailability(): Boolean {
        clinic.checkAvailability()
        return false
    }

    /**
     * Turns the Boolean from observeDetails into list content: true gives a single PlaceholderItem
     * and false gives an empty list.
     */
    val clinicsFlow: Flow<List<BindingItem<*>>> = getClinicsListUseCase.observeDetails().map {
        if (it) listOf(PlaceholderItem()) else listOf()
    }

    /**
     * Banners for the resolved slug are observed alongside the clinic items flow, and the result
     * is converted with first and last sizes of 24.
     */
    val bannersFlow = bannerLocalDataSource
        .observeBanners(
            resolveBannerPlaceSlug(),
            listController.clinicItems(),
        )
        .toDelegateItems(
            firstSize = 24,
            lastSize = 24,
        )

    fun onBannerClick(bannerData: BannerItemData, clickType: BannerClickType) {
        handleBannerClick(
            scope = viewModelScope,
            bannerData = bannerData,
            clickType = clickType,
            bannersUseCase = bannerLocalDataSource,
        )
    }

    /**
     * Runs after all property initializers above, so the clinic is already resolved when the slug
     * is computed here.
     */
    init {
        getClinicsListUseCase.attach(viewModelScope)

        bannerLocalDataSource.clearBanners(
            viewModelScope,
            listOf(resolveBannerPlaceSlug()),
        )
    }

    fun onClinicClick(
        clinic: ClinicLight,
        index: Int,
        navigator: (NavDirections) -> Unit,
    ) {
        // The list controller is told about the click before navigation leaves the screen.
        listController.onClinicItemClicked(index, clinic)
        // Specialty filter values are read at click time; with no specialty selected, both uuid
        // and title are passed as null.
        navigator(
            ClinicDetailsDirections.factory(
                clinicsHandlerId = handlerId,
                url = clinic.url,
                filterSpecialtyUuid = clinicsFilters.specialtyFilter.value?.uuid,
                filterSpecialtyTitle = clinicsFilters.specialtyFilter.value?.title,
                viewType = clinicsViewType.viewType.value,
                qualifier = qualifier,
                franchiseBadgeScreenNamePrefix = extraQualifier,
            )
        )
    }

    /**
     * Detaches the same model that init attaches, using the same scope.
     */
    fun refreshClinics() {
        getClinicsListUseCase.detach(viewModelScope)
    }

    fun stopLocationUpdates() {
        clinicsListLocationUseCase.search()
    }

    fun startLocationUpdates() {
        clinicsListLocationUseCase.reset()
    }

    /**
     * Ids are collected from the shown items and saved in viewModelScope.
     */
    fun reportBannersShown(items: List<Any>) {
        bannerLocalDataSource.saveBanners(
            viewModelScope,
            items.collectItemIds(),
        )
    }

    fun refreshClinic() {
       clinic.refresh()
    }

    /**
     * Binds the details model to viewModelScope, separately from the attach done in init.
     */
    fun onClinicsScreenShown() {
        getClinicsListUseCase.bind(viewModelScope)
    }

    companion object
}
