package com.valvinex.legacyMainScreen.screens.main

import androidx.lifecycle.viewModelScope
import app.banner.BannerItemData
import app.offers.User
import app.validation.Rect as Bounds
import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.managers.impression.ImpressionListener
import com.valvinex.banners.domain.BannerLocalDataSource
import com.valvinex.banners.network.models.BannerPlaceSlug
import com.valvinex.banners.view.BannerClickType
import com.valvinex.environment.domain.LoadUserUseCase
import com.valvinex.legacyMainScreen.domain.LegacyMainScreenController
import com.valvinex.legacyMainScreen.screens.main.items.MainScreenItem
import com.valvinex.mainScreen.viewmodel.MainScreenViewModel
import com.valvinex.patients.domain.CanSwitchPatientData
import com.valvinex.patients.domain.PatientsDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/**
 * The legacy main screen (MainScreenFragment): the backend-driven main screen as its header, the
 * action buttons and promotions, the banners of the main places, and the pull to refresh. While the
 * screen is shown, ImpressionListener may open the app rater.
 */
class LegacyMainScreenViewModel(
    private val mainScreenViewModel: MainScreenViewModel,
    private val mainActions: LegacyMainScreenController,
    private val banners: BannerLocalDataSource,
    private val patients: PatientsDataSource,
    private val impressionListener: ImpressionListener,
    store: MainScreenStore,
) : BaseViewModel() {

    /** The last loaded user; the screen reloads when another user (or patient) is loaded. */
    class MainScreenStore : LoadUserUseCase.UserListener {
        val user = MutableStateFlow<User?>(null)

        override fun onUserLoaded(user: User) {
            this.user.value = user
        }
    }

    /** The loads run on their own; the pull-to-refresh spinner is let go at once. */
    private val refreshing = MutableStateFlow(false)

    init {
        onRefresh()
        viewModelScope.launch { store.user.filterNotNull().drop(1).collect { onRefresh() } }
        // asks once for what the main screen needs (the notification permission)
        events.tryEmit(Unit)
    }

    fun events(): Flow<Unit> = events

    fun activeProfile(): Flow<CanSwitchPatientData> = patients.getFavoritesFlow()

    fun isRefreshing(): StateFlow<Boolean> = refreshing.asStateFlow()

    fun headerItems(): Flow<List<MainScreenItem>> = flowOf(listOf(MainScreenItem(mainScreenViewModel)))

    /** The screen is shown (resumed, measured): counts the show and lets an impression open. */
    fun onBoundsChanged(bounds: Bounds) {
        mainScreenViewModel.hideItem(bounds)
        impressionListener.setRefreshing(true)
    }

    fun onPause() {
        impressionListener.setRefreshing(false)
    }

    fun onRefresh() {
        mainActions.refresh()
        mainScreenViewModel.clearAll()
        onBannerRefresh()
    }

    fun onBannerRefresh() {
        banners.clearBanners(viewModelScope, MAIN_PLACES)
    }

    internal fun onBannerClicked(banner: BannerItemData, clickType: BannerClickType) {
        when (clickType) {
            BannerClickType.BANNER, BannerClickType.ACTION -> banners.updateBanner(viewModelScope, banner)
            BannerClickType.CLOSE -> banners.deleteBanner(viewModelScope, banner)
        }
    }

    /** The rows now on screen: the banners among them count as shown. */
    fun onVisibleItems(items: List<Any>) {
        banners.saveBanners(viewModelScope, items.filterIsInstance<app.banner.BannerAdapterItem>().map { it.id })
    }

    private companion object {
        val MAIN_PLACES = BannerPlaceSlug.values().filter { it.name.startsWith("main_") }
    }
}
