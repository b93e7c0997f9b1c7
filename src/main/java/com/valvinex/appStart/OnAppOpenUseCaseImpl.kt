/*
 * Runs the app-start step, turning an optional deeplink into a start-screen choice and then
 * performing the link's action. `handle` builds a cold flow of `DeeplinkOpenResult` values, and
 * `execute` collects it and maps each value to a navigation call. `handleDeeplink` picks a branch
 * from the resolved action's type, the link's minimum-version parameter and its unlock mode. Most
 * branches emit a result first, so the start screen is chosen before
 * `ensureAppUnlockedAndMainOpen` suspends. Only then is the action performed or an error dialog
 * shown, and the whole deeplink handling is bounded by a 60-minute timeout.
 */
package com.valvinex.appStart

import analytics.DeeplinkAnalytics
import appstate.PlatformAppStateManager
import com.valvinex.arch.managers.appState.withTimeoutOrNull
import com.valvinex.arch.managers.navigator.AppNavigator
import com.valvinex.arch.managers.navigator.AuthMode
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import com.valvinex.arch.managers.navigator.DialogManager
import com.valvinex.arch.managers.navigator.parseAuthMode
import com.valvinex.auth.domain.AuthNavigator
import com.valvinex.auth.domain.StartScreen
import com.valvinex.deeplinks.DeepLinkMatcher
import com.valvinex.deeplinks.analytics.DeeplinkFailError
import com.valvinex.deeplinks.domain.models.DeeplinkAction
import com.valvinex.deeplinks.domain.models.UnlockMode
import com.valvinex.environment.domain.EnvironmentCache
import com.valvinex.lockScreen.domain.LockStateSource
import com.valvinex.onboarding.domain.OnboardingCallback
import deeplink.Deeplink
import json.LocalPrefs
import logging.Logger
import app.file.metadata.FileMetadata
import app.model.hasId
import app.model.hasValue
import app.model.isActive
import app.model.isNotLoaded
import onboarding.ShouldShowOnboarding
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class OnAppOpenUseCaseImpl(
    private val deeplinkManager: DeeplinkHandler,
    private val appStateManager: PlatformAppStateManager,
    private val userResourcesInMemoryApi: EnvironmentCache,
    private val localPrefs: LocalPrefs,
    private val navigator: AppNavigator,
    private val dialogsNavigator: DialogManager,
    private val startNavigator: AppStartListener,
    private val lockScreenManager: LockStateSource,
    private val platformManager: FileMetadata,
    private val isAppSupportsVersion: DeepLinkMatcher,
    private val deeplinkAnalytics: DeeplinkAnalytics,
    private val showAuthFlowUseCase: AuthNavigator,
    private val shouldShowOnboarding: ShouldShowOnboarding,
    private val showOnboarding: OnboardingCallback
) : AppStartStep {
    companion object {
        /**
         * Query parameter read by `isMinVersionSupported`; its value goes to
         * `DeepLinkMatcher.canHandle`.
         */
        private const val FIELD_MIN_SUPPORTED_ANDROID = "min_and"
    }

    /**
     * Emitted by `handle` and mapped to a screen in `execute`; the pass-data path emits none of
     * them.
     */
    private enum class DeeplinkOpenResult {
        NAVIGATE_TO_NEXT_SCREEN,
        NAVIGATE_TO_LOGIN_SCREEN,
        NAVIGATE_TO_REGISTRATION_PHONE_SCREEN,
    }

    /**
     * Runs the analytics block only when there is no action or the action's `enabled` flag is
     * false. An enabled action logs nothing through this helper.
     */
    private fun executeIfUnhandled(
        action: DeeplinkAction?,
        block: DeeplinkAnalytics.() -> Unit
    ) {
        if (action == null || !action.enabled) {
            block(deeplinkAnalytics)
        }
    }

    /**
     * Emits no result, so `execute` makes no start-screen navigation on this path; the action is
     * performed right away without waiting for unlock.
     */
    private fun handlePassData(action: DeeplinkAction, deeplink: Deeplink) {
        if (action.isSupported()) {
            executeIfUnhandled(action) { logOpened(deeplink) }
            action.perform()
        } else {
            executeIfUnhandled(action) { logFailed(deeplink, DeeplinkFailError.Other) }
        }
    }

    /**
     * Callers show this dialog only after `ensureAppUnlockedAndMainOpen` returns, so it appears
     * over an unlocked app.
     */
    private fun showErrorDialog() {
        // string resource ids: title, then text
        dialogsNavigator.infoDialog(
            platformManager.getString(2132018336),
            platformManager.getString(2132018335)
        )
    }

    /**
     * A link without the parameter counts as supported, for example a URI with no `min_and` query
     * gives true. When present, the raw string decides via `canHandle`.
     */
    private fun isMinVersionSupported(deeplink: Deeplink): Boolean {
        return deeplink.getQueryParameter(FIELD_MIN_SUPPORTED_ANDROID)
            ?.let(isAppSupportsVersion::canHandle) ?: true
    }

    /**
     * With a cached value, nothing happens once it is loaded; while it is not loaded, the welcome
     * flag picks `onStop` (not shown) or `onStart` (shown). Without a value, onboarding wins over
     * the Welcome auth screen.
     */
    private fun navigateToStartScreen() {
        if (userResourcesInMemoryApi.hasValue) {
            if (userResourcesInMemoryApi.isNotLoaded) {
                if (!localPrefs.isWelcomeShown) {
                    startNavigator.onStop()
                } else {
                    startNavigator.onStart()
                }
            }
        } else if (shouldShowOnboarding()) {
            showOnboarding()
        } else {
            showAuthFlowUseCase.navigate(StartScreen.Welcome)
        }
    }

    /**
     * `combine` waits until each filtered source has produced a value, so this suspends until the
     * lock state is false and features are non-null, have an id and are active. `first` then
     * cancels both collections.
     */
    private suspend fun ensureAppUnlockedAndMainOpen() {
        combine(
            lockScreenManager
                .stateFlow
                .filter { it == false },
            userResourcesInMemoryApi
                .getFeaturesFlow()
                .filter { value -> value != null && value.hasId && value.isActive }
        ) { _, _ -> }
            .first()

        // Runs only after both conditions above hold.
        navigator.checkAuthorized()
    }

    /**
     * For a null deeplink, a single NEXT_SCREEN is emitted and the flow completes.
     */
    private fun handle(deeplink: Deeplink?): Flow<DeeplinkOpenResult> = flow {
        if (deeplink != null) {
            handleDeeplinkWithTimeout(this, deeplink)
        } else {
            emit(DeeplinkOpenResult.NAVIGATE_TO_NEXT_SCREEN)
        }
    }

    private suspend fun handleDeeplink(
        emitter: FlowCollector<DeeplinkOpenResult>,
        deeplink: Deeplink
    ) {
        // A null action means the link resolved to nothing; `executeIfUnhandled` then logs it as
        // unhandled.
        val action = deeplinkManager.resolve(deeplink)
        executeIfUnhandled(action) { logUnhandled(deeplink) }

        // Ссылка требует более новой версии: начинаем обычную логику запуска аппы
        // и показываем дополнительно диалог
        if (!isMinVersionSupported(deeplink)) {
            // `emit` returns only after the collector in `execute` has navigated. The start screen
            // is therefore in place before this coroutine waits for unlock and shows the dialog.
            if (action?.type == DeeplinkAction.Type.NAVIGATION) {
                emitter.emit(DeeplinkOpenResult.NAVIGATE_TO_NEXT_SCREEN)
                ensureAppUnlockedAndMainOpen()
                showErrorDialog()
            }
            // For non-navigation actions with a too-new minimum version, nothing is emitted and
            // nothing is performed.
            executeIfUnhandled(action) { logFailed(deeplink, DeeplinkFailError.MinVersion) }
            return
        }

        if (action != null && action.type == DeeplinkAction.Type.NAVIGATION) {
            handleNavigationDeeplink(emitter, action, deeplink)
            return
        }

        if (action != null && action.type == DeeplinkAction.Type.PASS_DATA) {
            handlePassData(action, deeplink)
            return
        }

        // An unrecognised link that asks for handling gets the same treatment as a too-new
        // navigation link: the start screen, a wait for unlock, and an error dialog.
        if (deeplink.handleUnrecognized) {
            Logger.d("Unknown Url '${deeplink.uriString}'")

            emitter.emit(DeeplinkOpenResult.NAVIGATE_TO_NEXT_SCREEN)
            ensureAppUnlockedAndMainOpen()
            showErrorDialog()

            deeplinkAnalytics.logFailed(deeplink, DeeplinkFailError.NoHandler)

            return
        }

        // обработчик не нашелся, нужно вернуть результат, чтобы продолжить запуск
        emitter.emit(DeeplinkOpenResult.NAVIGATE_TO_NEXT_SCREEN)
        deeplinkAnalytics.logFailed(deeplink, DeeplinkFailError.NoHandler)
    }

    private suspend fun handleDeeplinkWithTimeout(
        emitter: FlowCollector<DeeplinkOpenResult>,
        deeplink: Deeplink
    ) {
        // `handleDeeplink` returns Unit, so a null result here is read as the 60-minute limit
        // having passed before handling finished.
        val result = appStateManager.withTimeoutOrNull(60.minutes) {
            handleDeeplink(emitter, deeplink)
        }
        if (result == null) {
            // The action is resolved a second time because the one from `handleDeeplink` is not
            // returned.
            val action = deeplinkManager.resolve(deeplink)
            executeIfUnhandled(action) { logFailed(deeplink, DeeplinkFailError.Timeout) }
        }
    }

    private suspend fun handleNavigationDeeplink(
        emitter: FlowCollector<DeeplinkOpenResult>,
        action: DeeplinkAction,
        deeplink: Deeplink
    ) {
        // UNLOCKED actions always wait for unlock and active features before performing. ANY
        // actions wait only when cached user resources exist.
        when (action.unlockMode) {
            UnlockMode.UNLOCKED -> {
                if (!userResourcesInMemoryApi.hasValue) {
                    // Without user resources, the welcome flag is cleared and the link's auth mode
                    // chooses login or phone registration instead of the start screen.
                    localPrefs.isWelcomeShown = false
                    when (deeplink.parseAuthMode()) {
                        AuthMode.LOGIN -> emitter.emit(DeeplinkOpenResult.NAVIGATE_TO_LOGIN_SCREEN)
                        AuthMode.REGISTRATION_WITH_PHONE -> emitter.emit(DeeplinkOpenResult.NAVIGATE_TO_REGISTRATION_PHONE_SCREEN)
                    }
                } else {
                    emitter.emit(DeeplinkOpenResult.NAVIGATE_TO_NEXT_SCREEN)
                }

                ensureAppUnlockedAndMainOpen()

                if (action.isSupported()) {
                    executeIfUnhandled(action) { logOpened(deeplink) }
                    action.perform()
                } else {
                    executeIfUnhandled(action) { logFailed(deeplink, DeeplinkFailError.Other) }
                }
            }

            UnlockMode.ANY -> {
                if (action.isSupported()) {
                    if (userResourcesInMemoryApi.hasValue) {
                        emitter.emit(DeeplinkOpenResult.NAVIGATE_TO_NEXT_SCREEN)
                        ensureAppUnlockedAndMainOpen()
                    }
                    executeIfUnhandled(action) { logOpened(deeplink) }
                    action.perform()
                } else {
                    // An unsupported ANY action still emits NEXT_SCREEN, so app start continues.
                    emitter.emit(DeeplinkOpenResult.NAVIGATE_TO_NEXT_SCREEN)
                    executeIfUnhandled(action) { logFailed(deeplink, DeeplinkFailError.Other) }
                }
            }
        }
    }

    /**
     * Returns only when `handle`'s flow completes, which can include waiting for unlock and
     * performing the action, up to the 60-minute limit.
     */
    override suspend fun execute(deeplink: Deeplink?) {
        handle(deeplink).collect { result ->
            when (result) {
                DeeplinkOpenResult.NAVIGATE_TO_NEXT_SCREEN -> {
                    navigateToStartScreen()
                }

                DeeplinkOpenResult.NAVIGATE_TO_LOGIN_SCREEN -> {
                    showAuthFlowUseCase.navigate(StartScreen.Login)
                }

                DeeplinkOpenResult.NAVIGATE_TO_REGISTRATION_PHONE_SCREEN -> {
                    showAuthFlowUseCase.navigate(StartScreen.RegistrationPhoneInput)
                }
            }
        }
    }
}
