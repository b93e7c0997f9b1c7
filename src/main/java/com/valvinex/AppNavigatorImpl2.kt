/*
 * Turns screen requests from several navigator interfaces into navigation directions and hands
 * them to a single NavigationEventSource, so callers never build the navigation graph actions
 * themselves. Most methods are one-line forwards. A few branch first: settings resolve a URL from
 * the cached environment and go to the file navigator, and image previews either stay in-app or
 * fall back to the external navigator. Separately, a state flow of NavigationResumer lets a
 * suspending caller post a request and wait until the observer completes it, which is how
 * checkAuthorized blocks.
 */
package com.valvinex

import account.MedCardEditDirections
import account.RegistrationDirections
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavOptions
import navigation.actions2.ChatNavigationActions
import ui.navigation.ClinicPriviVoDirections
import clinic.ClinicSearchDirections
import com.valvinex.analytics.NavSource
import com.valvinex.arch.managers.navigator.AppNavigatorWithFlow
import com.valvinex.arch.managers.navigator.ExternalNavigator
import com.valvinex.arch.managers.navigator.FileData
import com.valvinex.arch.managers.navigator.FileNavigator
import com.valvinex.arch.managers.navigator.LockScreenSetupContext
import com.valvinex.arch.managers.navigator.MedCardTab
import com.valvinex.arch.managers.navigator.MessageSendMode
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.arch.managers.navigator.NavigationResumer
import com.valvinex.auth.domain.AuthFlowControl
import com.valvinex.base.utils.FileName
import com.valvinex.environment.domain.EnvironmentCache
import com.valvinex.environment.domain.models.ServiceType
import com.valvinex.utils.InstantParcelable
import navigation3.NoArgsDirections
import content.ArticleDirections
import navigation.actions.SetPasswordDirections
import content.SplashDirections
import app.datetime2.VisitDateTime
import devtools.DevToolsNavigator
import json.DispatchersProvider
import ui.navigation.FranchiseDirections
import app.res.FirstScreenActions
import app.res.SecondScreenActions
import preview.ImagePreviewManager
import app.network.auth.ContentType
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import app.navigation.lockscreen.LockScreenSetupDirections
import medcard.MedCardDirections
import medcard.VisitActions
import notifications.NotificationsDirections
import orders.CartDirections
import orders.OrderListDirections
import orders.OrdersDirections
import org.koin.core.component.KoinComponent
import nav.main.MainNavDirections
import preview.ImagePreviewDirections
import preview.PdfPreviewDirections
import screens.ScreenNavigator
import navigation3.BankCardFragmentDirections
import navigation.actions.LegacyWelcomeDirections
import navigation.actions.WelcomeDirections

/**
 * Keeps no navigation stack of its own; every screen change is delegated, and the only mutable
 * state is screenState.
 */
internal class AppNavigatorImpl2(
   private val userResourcesInMemoryApi: EnvironmentCache,
   private val coreNavigator: NavigationEventSource,
   private val externalNavigator: ExternalNavigator,
   private val imagePreviewManager: ImagePreviewManager,
   private val fileNavigator: FileNavigator,
   dispatchersProvider: DispatchersProvider,
) : CoroutineScope,
   AppNavigatorWithFlow,
   DevToolsNavigator,
   AuthFlowControl,
   KoinComponent,
   ScreenNavigator
{
   // The SupervisorJob keeps one failed child coroutine from cancelling the scope or its siblings,
   // and children run on the main dispatcher taken from the provider.
   override val coroutineContext: CoroutineContext = SupervisorJob().plus(dispatchersProvider.main())
   // Starts as null, meaning no pending request; it holds only the latest resumer, so a new one
   // replaces an earlier one that has not yet been collected.
   private val screenState = MutableStateFlow<NavigationResumer?>(null)

   // Returns the mutable flow itself rather than a read-only view, so observers share the same
   // instance that checkAuthorized writes to.
   override fun observeEvents(): MutableStateFlow<NavigationResumer?> {
      return screenState
   }

   override fun openArticle(handlerId: String) {
      coreNavigator.navigate(ArticleDirections.action(handlerId))
   }

   override fun bankCard(url: String?) {
      coreNavigator.navigate(BankCardFragmentDirections.bankCardFragment(url))
   }

   override fun openFeatureFlags() {
      coreNavigator.navigate(ActionOnlyNavDirections(R.id.action_global_featureFlagsFragment))
   }

   override fun openTextStyles() {
      coreNavigator.navigate(ActionOnlyNavDirections(R.id.action_global_uiKitFragment))
   }

   override fun openSellaNo() {
      coreNavigator.navigate(ActionOnlyNavDirections(R.id.actionGlobalSellaNoListFragment))
   }

   override fun openPayment(url: String) {
      coreNavigator.navigate(SetPasswordDirections.createAction(url))
   }

   // A missing position is sent as -1, e.g. visit(url, source, null) navigates with position -1.
   override fun visit(url: String, source: NavSource, position: Int?) {
      coreNavigator.navigate(
         VisitActions.action(
            url,
            source,
            position ?: -1
         )
      )
   }

   override fun openService(
      clinicUuid: String,
      clinicTitle: String,
      serviceType: ServiceType,
      serviceId: String?,
      visitDateTime: VisitDateTime?,
   ) {
      // The visit time is wrapped in InstantParcelable only when present; a null time stays null
      // in the directions.
      coreNavigator.navigate(
         ClinicPriviVoDirections.createAction(
            clinicUuid,
            clinicTitle,
            serviceType,
            serviceId,
            visitDateTime?.let { InstantParcelable(it) }
         )
      )
   }

   override fun openDevTools() {
      openLogin()
   }

   // Navigates only when settings are cached and the URL is non-empty; a null settings object, a
   // null URL or an empty one does nothing and raises no error.
   override fun openSettings() {
      val url = userResourcesInMemoryApi.settings?.settingsUrl
      if (url != null) {
         url.ifEmpty { null }?.let {
            fileNavigator.open(it)
         }
      }
   }

   override fun openLogin() {
      coreNavigator.navigate(FranchiseDirections.login())
   }

   override fun openRegistration() {
      coreNavigator.navigate(RegistrationDirections.action())
   }

   override fun openSearch() {
      coreNavigator.navigate(ClinicSearchDirections.action())
   }

   override fun openOnboarding() {
      coreNavigator.navigate(FranchiseDirections.onboarding())
   }

   override fun openLockScreenSetup(context: LockScreenSetupContext) {
      coreNavigator.navigate(LockScreenSetupDirections.create(context))
   }

   override fun openNotifications() {
      coreNavigator.navigate(NotificationsDirections.action())
   }

   override fun openMedCardEdit() {
      coreNavigator.navigate(MedCardEditDirections.action())
   }

   override fun medCard(tab: MedCardTab) {
      coreNavigator.navigate(MedCardDirections.action(tab))
   }

   override fun openSupport() {
      coreNavigator.navigate(MainNavDirections.toHelp())
   }

   override fun openProfile() {
      coreNavigator.navigate(MainNavDirections.toProfile())
   }

   override fun openCart() {
      coreNavigator.navigate(CartDirections.action())
   }

   override fun openHistory() {
      coreNavigator.navigate(OrdersDirections.action())
   }

   override fun openMain() {
      coreNavigator.navigate(MainNavDirections.mainScreen())
   }

   override fun openHome() {
      coreNavigator.navigate(FirstScreenActions.getDirections())
   }

   override fun openSplash() {
      coreNavigator.navigate(SplashDirections.action())
   }

   override fun openAuth() {
      coreNavigator.navigate(WelcomeDirections.actionToHome())
   }

   override fun welcome(phone: String, password: String, lockCode: String, isRegistration: Boolean) {
      coreNavigator.navigate(
         LegacyWelcomeDirections.createAction(
            phone,
            password,
            lockCode,
            isRegistration
         )
      )
   }

   // Like finishFlow, this reuses the legacy welcome action with popUpOnRedirect set; the two
   // differ only in redirecting to login instead of activation.
   override fun close() {
      coreNavigator.navigate(
         LegacyWelcomeDirections.createAction(
            redirectToLogin = true,
            popUpOnRedirect = true
         )
      )
   }

   override fun openOrders() {
      coreNavigator.navigate(OrderListDirections.action())
   }

   override fun back() {
      coreNavigator.navigate(NoArgsDirections.noArgsAction())
   }

   override fun finishFlow() {
      coreNavigator.navigate(
         LegacyWelcomeDirections.createAction(
            redirectToActivation = true,
            popUpOnRedirect = true
         )
      )
   }

   override fun chat(sendMessage: String, datas: Array<FileData>?, messageId: String?, sendMode: MessageSendMode) {
      coreNavigator.navigate(ChatNavigationActions.create(sendMessage, datas, messageId, sendMode))
   }

   // Only the default file name is sanitized; the URL and title pass through unchanged.
   override fun pdfPreview(url: String, defaultFileName: String, title: String) {
      coreNavigator.navigate(PdfPreviewDirections.action(url, FileName.sanitize(defaultFileName), title))
   }

   // Previews in-app only when a content type is given and the manager accepts it; otherwise the
   // URL goes to the external navigator, e.g. image = null always opens externally.
   override fun imagePreview(url: String, key: String?, data: Any?, image: ContentType?) {
      if (image != null && imagePreviewManager.canPreview(image)) {
         // The payload is cached under the key before navigating, and the same key is passed in
         // the directions; with a null key nothing is cached and a null key is passed.
         if (key != null) {
            imagePreviewManager.cache.put(key, data)
         }
         coreNavigator.navigate(ImagePreviewDirections.action(url, key))
      } else {
         externalNavigator.open(url, null)
      }
   }

   // Publishes a resumer carrying a fixed code and a fresh deferred, then suspends until whoever
   // collects screenState completes it; if nothing completes it, the caller stays suspended until
   // its own coroutine is cancelled.
   override suspend fun checkAuthorized() {
      val completable = CompletableDeferred<Any?>()
      screenState.value = NavigationResumer.ResumeWithCode(2131362542, completable)
      completable.await()
   }

   override fun openDevSettings() {
      chat("", null, null, MessageSendMode.UNDEFINED)
   }

   // The only method that forwards NavOptions; every other method calls navigate with directions
   // alone.
   override fun main(navOptions: NavOptions?) {
      coreNavigator.navigate(SecondScreenActions.getDirections(), navOptions)
   }
}
