package com.valvinex.legacyMainScreen.screens.main

import androidx.lifecycle.viewModelScope
import com.valvinex.banners.utils.collectBannerIds
import com.valvinex.banners.utils.toItems
import app.booking.slots.PriceInfo
import app.home.items.PrimaryHeaderItemData
import app.home.items.PrimaryHeaderItemModel
import app.validation.Url
import app.visits.models.UpcomingVisit
import com.valvinex.R
import com.valvinex.adapterdelegate.AdapterItem
import com.valvinex.analytics.NavSource
import com.valvinex.environment.domain.UserResourcesInMemoryApi
import com.valvinex.franchise.views.toFranchiseBadgeUi
import com.valvinex.legacyMainScreen.domain.GetMainActionsUseCaseImpl
import com.valvinex.legacyMainScreen.screens.main.items.HorizontalPromo
import com.valvinex.legacyMainScreen.screens.main.items.HorizontalPromoItem
import com.valvinex.legacyMainScreen.screens.main.items.PromoItem
import com.valvinex.legacyMainScreen.screens.main.items.ReminderItem
import com.valvinex.legacyMainScreen.screens.main.items.ReminderItemData
import com.valvinex.legacyMainScreen.screens.main.items.VisitItem
import com.valvinex.legacyMainScreen.screens.main.items.VisitItemData
import com.valvinex.visits.domain.VisitsDataSource
import com.valvinex.visits.managers.DebtManager
import franchiseinfo.Franchises
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import routing.DeeplinkRouter
import app.banner.BannerItemData
import app.offers.User
import app.validation.Rect as Bounds
import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.managers.impression.ImpressionListener
import com.valvinex.banners.domain.BannerLocalDataSource
import com.valvinex.banners.network.models.BannerPlaceSlug
import com.valvinex.banners.view.BannerClickType
import com.valvinex.environment.domain.LoadUserUseCase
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
class LegacyMainScreenViewModel internal constructor(
    private val mainScreenViewModel: MainScreenViewModel,
    private val mainActions: GetMainActionsUseCaseImpl,
    private val banners: BannerLocalDataSource,
    private val patients: PatientsDataSource,
    private val impressionListener: ImpressionListener,
    store: MainScreenStore,
    private val visits: VisitsDataSource,
    private val debts: DebtManager,
    private val userResources: UserResourcesInMemoryApi,
    private val deeplinks: DeeplinkRouter,
    private val dateTimes: app.datetime.DateTimeProvider,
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

    /** The first page of the upcoming visits; null until it is loaded. */
    private val upcomingVisits = MutableStateFlow<List<UpcomingVisit>?>(null)

    /** The promotions now on screen. */
    private val shownPromotions = MutableStateFlow<List<PromoItem>>(emptyList())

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

    /** A header and a card per upcoming visit; nothing while there are none. */
    fun visitItems(): Flow<List<AdapterItem>> = upcomingVisits.map { list ->
        if (list.isNullOrEmpty()) emptyList()
        else listOf(header(R.string.main_screen_visits_header)) + list.map { VisitItem(it.toItemData()) }
    }

    /** The reminder to pay for visits, while the patient has a debt. */
    fun surchargeItems(): Flow<List<AdapterItem>> = debts.getDebtState().map { hasDebt ->
        if (hasDebt) listOf(reminder(R.id.debtWidget, R.string.main_screen_debt_title, R.string.main_screen_debt_subtitle, R.string.main_screen_debt_button))
        else emptyList()
    }

    /** The reminder to link a bank card, while the patient has none. */
    fun reminderItems(): Flow<List<AdapterItem>> = userResources.getFeaturesFlow().map { user ->
        val patient = user?.patient
        if (patient != null && patient.bankCard == null) listOf(reminder(R.id.bankCardWidget, R.string.main_screen_bank_card_title, R.string.main_screen_bank_card_subtitle, R.string.main_screen_bank_card_button))
        else emptyList()
    }

    /** The banners of the main places that are not closed. */
    fun bannerItems(): Flow<List<AdapterItem>> =
        combine(MAIN_PLACES.map { banners.observeBanners(it, flowOf<List<*>?>(null)).toItems() }) { places -> places.flatMap { it } }

    /** No row of its own: the active patient's avatar is in the app bar (activeProfile). */
    fun avatarItems(): Flow<List<AdapterItem>> = flowOf(emptyList())

    /** The promotions side by side under their header; nothing while there are none. */
    fun franchiseItems(): Flow<List<AdapterItem>> = mainActions.firstListState.map { promotions ->
        if (promotions.isEmpty()) emptyList()
        else listOf(header(R.string.main_screen_promotions_header), HorizontalPromoItem(HorizontalPromo(promotions.map(::PromoItem))))
    }

    /** No row of its own: the pull to refresh shows the loading (isRefreshing). */
    fun loadingItems(): Flow<List<AdapterItem>> = flowOf(emptyList())

    /** The promotions now on screen in the promotions row. */
    fun setItems(items: List<PromoItem>) {
        shownPromotions.value = items
    }

    /** Opens the promotion [uuid]: its deeplink, else its link. */
    fun onItemClick(uuid: String) {
        val promotion = mainActions.firstListState.value.firstOrNull { it.uuid == uuid } ?: return
        Url.parse(promotion.deeplink ?: promotion.link).onRight { deeplinks.open(it) }
    }

    /** Opens the visit's details. */
    fun onAvatarSelected(visit: VisitItemData) {
        appNavigator.visit(visit.url, NavSource.main_screen, null)
    }

    /** The surcharge of a visit: the visits to pay. */
    fun onSurchargeClicked(price: PriceInfo, surcharge: String) {
        debts.showDebt(null, null)
    }

    fun onReminderClicked(reminder: ReminderItemData) {
        when (reminder.identifier) {
            R.id.debtWidget -> debts.showDebt(null, null)
            R.id.bankCardWidget -> Url.parse("valvinex://bank_card").onRight { deeplinks.open(it) }
        }
    }

    private fun header(title: Int) = PrimaryHeaderItemModel(PrimaryHeaderItemData(dataSource.getString(title)))

    private fun reminder(id: Int, title: Int, subtitle: Int, button: Int) =
        ReminderItem(ReminderItemData(identifier = id, title = title, subtitle = subtitle, button = button))

    private fun UpcomingVisit.toItemData() = VisitItemData(
        uuid = visitUuid,
        url = visitUrl,
        franchises = Franchises(
            franchiseBadges?.map { it.toFranchiseBadgeUi(clinicUuid, clinicTitle) },
            serviceUuid,
            visitDatetime,
            NavSource.main_screen.name,
        ),
        price = price,
        surcharge = price?.surcharge?.value?.takeIf { it > 0 }?.let { "+${it.toInt()} ₽" },
        dateTime = dateTimes.createDateTime(visitDatetime, false),
        specialtyTitle = specialtyTitle,
        clinicTitle = clinicTitle,
        isOnline = isOnline,
        doctor = doctorName.orEmpty(),
        hasGp = hasGp == true,
    )

    fun onRefresh() {
        mainActions.refresh()
        viewModelScope.launch {
            visits.getUpcomingVisits(UPCOMING_PAGE).onRight { page -> upcomingVisits.value = page.data.filterIsInstance<UpcomingVisit>() }
        }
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
        banners.saveBanners(viewModelScope, items.collectBannerIds())
    }

    private companion object {
        val MAIN_PLACES = BannerPlaceSlug.values().filter { it.name.startsWith("main_") }
        const val UPCOMING_PAGE = 10
    }
}
