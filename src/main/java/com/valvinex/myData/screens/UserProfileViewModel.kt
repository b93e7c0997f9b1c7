/*
 * Backs the user profile screen: it exposes flows built from the cached user data, the top profile
 * banner and a franchise summary, and turns row taps into analytics events, navigation, web pages
 * or use-case calls. Several boolean flows map a field of the current patient and give false when
 * the user or patient is absent. The franchise summary sits in a mutable state that starts as
 * null. fetchForUser fills it on each emission of the patients flow and after a manual refresh.
 * Banner handlers read the first value of the banner flow in a new coroutine and pass it to the
 * banner data source.
 */
package com.valvinex.myData.screens

import com.valvinex.analytics.NavSource
import com.valvinex.analytics.ScreenView
import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.managers.login.LoginManager
import com.valvinex.banners.domain.BannerLocalDataSource
import com.valvinex.banners.network.models.BannerPlaceSlug
import com.valvinex.banners.utils.handleBannerClick
import com.valvinex.banners.utils.toDelegateItems
import com.valvinex.banners.view.BannerClickType
import com.valvinex.base.extensions.nullIfBlank
import com.valvinex.base.utils.collect
import com.valvinex.environment.domain.ConfigStore
import com.valvinex.environment.domain.EnvironmentCache
import com.valvinex.franchise.domain.FranchiseSyncer
import com.valvinex.patients.domain.PatientsDataSource
import com.valvinex.patients.domain.PatientsOnClickAction
import com.valvinex.patients.domain.PatientsOnRetryAction
import com.valvinex.userProfile.analytics.UserProfileAnalyticsEvents
import com.valvinex.utils.extensions.formatCurrency
import com.valvinex.arch.repository.resolveProperty
import com.valvinex.data.model.AppFeature
import app.banner.BannerItemData
import resources.BoolResources
import resources.getBoolean
import resources.getUserIdText
import com.valvinex.base.domain.StringResources
import app.network.logging.ApiConfig2
import biometric.BiometricManager
import app.navigation.NavGraphs
import androidx.navigation.ActionOnlyNavDirections
import com.valvinex.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import franchise.ui.DynamicFranchiseSummaryProvider
import franchise.ui.DynamicFranchiseSummaryUi
import usecase.GetAppSupportedFeaturesUseCase
import app.model.UserHandler
import webview.WebViewManager
import com.valvinex.myData.navigation.MyDataNavigation
import galvivex.ShowGalviVexUseCase
import onboarding.ShowGalviVexOnboardingOnLockScreen
import vzr.VzrPolicyNavigator
import ui.navigation.FranchiseDirections

/**
 * Implements DynamicFranchiseSummaryProvider, so the franchise card reads its state through
 * dynamicFranchiseSummaryFlow and reports taps through onSummaryClick.
 */
internal class UserProfileViewModel(
    private val loginManager: LoginManager,
    private val biometricManager: BiometricManager,
    private val webviewManager: WebViewManager,
    private val bannersUseCase: BannerLocalDataSource,
    private val showGalviVexUseCase: ShowGalviVexUseCase,
    private val showAvailableClinics: PatientsOnClickAction,
    private val userProfileNavigator: MyDataNavigation,
    private val cynoTroNavigator: VzrPolicyNavigator,
    private val getDynamicFranchiseSummary: FranchiseSyncer,
    private val showPatientPolicy: PatientsOnRetryAction,
    private val showGalviVexOnboarding: ShowGalviVexOnboardingOnLockScreen,
    private val userHandler: UserHandler,
    patientsManager: PatientsDataSource,
    userResourcesInMemoryApi: EnvironmentCache,
    private val resourcesInMemoryApi: ConfigStore,
    getAppSupportedFeatures: GetAppSupportedFeaturesUseCase,
    getApiConfiguration: ApiConfig2,
) : BaseViewModel(), DynamicFranchiseSummaryProvider {

    /**
     * Cached user data. Click handlers read its current value at the moment of the tap, and the
     * derived flows below map each of its emissions.
     */
    private val userProfileState = userResourcesInMemoryApi.featuresFlow

    /**
     * Stays null until fetchForUser gets a non-null summary. A later null summary leaves the
     * previous value in place.
     */
    private val userProfileMutableState: MutableStateFlow<DynamicFranchiseSummaryUi?> =
        MutableStateFlow(null)
    /**
     * Read once, when the view model is built. A configuration change made later does not show
     * here until a new instance is created.
     */
    private val apiEnvironmentName = getApiConfiguration.invoke().name

    /**
     * Same instance as userProfileMutableState, exposed under a second name.
     */
    private val bannerStateFlow = userProfileMutableState

    /**
     * Emits true only while the supported feature set contains AppFeature.Vzr.
     */
    private val appFeaturesFlow = getAppSupportedFeatures.invoke().map { appFeatures ->
        AppFeature.Vzr in appFeatures
    }

    /**
     * True when the patient's oncology landing URL is a non-empty string. A null user, patient or
     * URL gives false.
     */
    private val vzrEnabledFlow = userProfileState.map { userData ->
        userData?.patient?.oncoLandingUrl?.isNotEmpty() == true
    }

    /**
     * The equality check with true turns a null user or patient into false.
     */
    private val hasOncologyFlow = userProfileState.map { userData ->
        userData?.patient?.shouldLinkBankCard == true
    }

    /**
     * Walks patient, active slot and program. A null at any step gives false.
     */
    private val hasServiceCapabilitiesFlow = userProfileState.map { userData ->
        userData?.patient?.activeSlot?.program?.hasElectronicFranchise ?: false
    }

    /**
     * Observes the profile_top place and keeps only the first delegate item's data. An empty list
     * emits null, so later handlers must accept a missing banner.
     */
    private val currentBannerFlow = bannersUseCase
        .observeBanners(BannerPlaceSlug.profile_top, MutableStateFlow(null))
        .toDelegateItems(firstSize = 24)
        .map { banners -> banners.firstOrNull()?.data }

    /**
     * Computed once at construction and returned unchanged by getUserIdText.
     */
    private val userIdText = dataSource.getUserIdText()
    /**
     * Emits null when there is no user or patient.
     */
    private val patientIdFlow = userProfileState.map { userData ->
        userData?.patient?.id
    }

    init {
        // Every emission of the patients flow starts a fresh fetchForUser in viewModelScope. A
        // change in the patient list therefore clears the banners and reloads the franchise
        // summary.
        patientsManager.patientsFlow.collect(viewModelScope) {
            fetchForUser()
        }
    }

    fun onMyProgramClicked() {
        analytics.track(UserProfileAnalyticsEvents.ItemClick(item = UserProfileAnalyticsEvents.ItemClick.Item.my_program))
        // The GalviVex screen use case runs first. The onboarding use case runs right after it, on
        // the same tap.
        showGalviVexUseCase.invoke()
        showGalviVexOnboarding.invoke()
    }

    fun onVzrClicked() {
        analytics.track(UserProfileAnalyticsEvents.ItemClick(item = UserProfileAnalyticsEvents.ItemClick.Item.vzr))
        cynoTroNavigator.openCynoTro(source = NavSource.profile)
    }

    fun setBiometricEnabled(enabled: Boolean) {
        // Writes straight into the manager's state. isBiometricEnabled reads the same value back.
        biometricManager.isEnabled.value = enabled
    }

    override fun dynamicFranchiseSummaryFlow(): Flow<DynamicFranchiseSummaryUi?> {
        return bannerStateFlow
    }

    /** A tap on the franchise card opens the franchise scale. */
    override fun onSummaryClick() {
        navigate(FranchiseDirections.createAction())
    }

    fun getCurrentBannerFlow() = currentBannerFlow

    fun getApiEnvironmentName() = apiEnvironmentName

    fun getHasServiceCapabilitiesFlow() = hasServiceCapabilitiesFlow

    fun getPatientIdFlow() = patientIdFlow

    fun getHasOncologyFlow() = hasOncologyFlow

    fun isCynoTroEnabled() = dataSource.getBoolean(BoolResources.cynoTroEnabled)

    fun isBiometricAvailable() = biometricManager.isAvailable()

    fun getAppFeaturesFlow() = appFeaturesFlow

    fun getVzrEnabledFlow() = vzrEnabledFlow

    fun getUserIdText() = userIdText

    fun isBiometricEnabled() = biometricManager.isEnabled.value

    fun onBannerClickWithType(type: BannerClickType) {
        // The banner is looked up asynchronously. If the flow's first value is null, the tap does
        // nothing beyond launching the coroutine.
        currentBannerFlow.runWithCurrentValue { banner ->
            banner?.let { onBannerClick(type, it) }
        }
    }

    fun onBannerShown() {
        // Records that the banner was shown by saving it as a one-item list. A null banner is
        // ignored.
        currentBannerFlow.runWithCurrentValue { banner ->
            banner?.let { showBannerItem(it) }
        }
    }

    private fun onBannerClick(type: BannerClickType, banner: BannerItemData) {
        handleBannerClick(viewModelScope, banner, type, bannersUseCase)
    }

    private fun showBannerItem(banner: BannerItemData) {
        bannersUseCase.saveBanners(viewModelScope, listOf(banner))
    }

    fun onUserSettingsClicked() {
        navigationController.openSettings()
    }

    fun onHelpClicked() {
        navigationManager.navigate(NavGraphs.createNavGraph())
    }

    /** Opens the server list (debug settings), as the debug info row opens its screen. */
    fun onChooseServerClicked() {
        navigationManager.navigate(ActionOnlyNavDirections(R.id.action_global_apiConfigFragment))
    }

    fun onLogoutClicked() {
        // Logout only resets the login manager and starts no navigation from here.
        loginManager.reset()
    }

    fun onMyDataClicked() {
        analytics.track(UserProfileAnalyticsEvents.ItemClick(item = UserProfileAnalyticsEvents.ItemClick.Item.my_data))
        userProfileNavigator.navigateToSupport()
    }

    fun onOncologyClicked() {
        analytics.track(UserProfileAnalyticsEvents.ItemClick(item = UserProfileAnalyticsEvents.ItemClick.Item.oncology))
        // If the user, patient or landing URL is null, only the analytics event is sent and no
        // page opens.
        userProfileState.value?.patient?.oncoLandingUrl?.also { url ->
            webviewManager.openUrl(
                url = url,
                title = dataSource.getString(StringResources.oncologyTitle),
            )
        }
    }

    fun onRefreshNeeded() {
        // Both steps run in one coroutine, so the franchise summary is fetched only after the user
        // refresh call has returned.
        viewModelScope.launch {
            refreshUser()
            fetchForUser()
        }
    }

    fun onSupportClicked() {
        // Records a screen view named profile and starts no navigation.
        analyticsTracker.track(ScreenView("profile"))
    }

    fun onBankCardClicked() {
        analytics.track(UserProfileAnalyticsEvents.ItemClick(item = UserProfileAnalyticsEvents.ItemClick.Item.bank_card))
        // Opens the bank card screen with a null argument.
        navigationController.bankCard(null)
    }

    fun onAllClinicsClicked() {
        analytics.track(UserProfileAnalyticsEvents.ItemClick(item = UserProfileAnalyticsEvents.ItemClick.Item.all_clinics))
        showAvailableClinics.invoke()
    }

    fun onSellaNoClicked() {
        analytics.track(UserProfileAnalyticsEvents.ItemClick(item = UserProfileAnalyticsEvents.ItemClick.Item.guarantee_letters))
        navigationController.openSellaNo()
    }

    fun onPolicyClicked() {
        analytics.track(UserProfileAnalyticsEvents.ItemClick(item = UserProfileAnalyticsEvents.ItemClick.Item.policy))
        showPatientPolicy.invoke()
    }

    fun onBackPressed() {
        navigationController.back()
    }

    fun onShowServiceCapabilitiesClicked() {
        analytics.track(UserProfileAnalyticsEvents.ItemClick(item = UserProfileAnalyticsEvents.ItemClick.Item.service_capabilities))
        // Falls back to the common features landing page when the program has no own link
        val url = userProfileState.value
            ?.patient
            ?.activeSlot
            ?.program
            ?.landingLink
            ?.nullIfBlank()
            ?: resourcesInMemoryApi.resolveProperty { it::servicesUrl }

        webviewManager.openUrl(
            url = url,
            title = dataSource.getString(StringResources.serviceCapabilitiesTitle),
        )
    }

    private suspend fun refreshUser() {
        // The success callback is empty. The refresh matters here only for its side effects on the
        // user data before fetchForUser runs.
        doItSuspend(
            block = userHandler::fetchUsersMe,
            onSuccess = { },
        )
    }
    private suspend fun fetchForUser() {
        // Clears the profile_top banners before the franchise sync, whether or not the sync
        // returns a summary.
        bannersUseCase.clearBanners(viewModelScope, listOf(BannerPlaceSlug.profile_top))
        val summary = getDynamicFranchiseSummary.syncFranchises()
        if (summary != null) {
            // The new value replaces the old one entirely and does not use the previous state.
            userProfileMutableState.update {
                DynamicFranchiseSummaryUi(
                    title = if (summary.currentFranchisePercent == 0) {
                        dataSource.getString(StringResources.franchiseTitleEmpty)
                    } else {
                        dataSource.getString(
                            StringResources.franchiseTitlePercent,
                            summary.currentFranchisePercent,
                        )
                    },
                    description = summary.nextFranchisePercent
                        ?.let { dataSource.getString(StringResources.franchiseNextPercent, it) }
                        ?: dataSource.getString(StringResources.franchiseNextPercentEmpty),
                    progress = summary.progress,
                    expenses = summary.expenses.formatCurrency(),
                    limit = summary.limit.formatCurrency(),
                )
            }
        }
    }

    /**
     * Launches in viewModelScope and suspends on first() until the flow emits once. The block then
     * runs a single time with that value.
     */
    private fun Flow<BannerItemData?>.runWithCurrentValue(block: (BannerItemData?) -> Unit) {
        viewModelScope.launch {
            this@runWithCurrentValue.first().let(block)
        }
    }

    companion object
}
