/*
 * Coordinates app startup around a flow of deeplinks: the first emission starts an initialization
 * run, and later ones wait for that run to succeed before going to the visible-path step.
 * Initialization saves the device id and force-reloads feature flags in parallel, then loads the
 * environment and onboarding, and for logged-in users the auth environment. Success sets the
 * loading flow to true and hands the deeplink to onAppOpenUseCase. The error callback publishes an
 * ApiResult.Error to the status flow, and resetStart reruns initialization with the stored
 * deeplink and no splash delay.
 */
package com.valvinex.appStart

import com.valvinex.ApiResult
import com.valvinex.arch.FlowController
import com.valvinex.arch.domain.appStart.AppStartRepository
import com.valvinex.arch.domain.appStart.SaveDeviceId
import com.valvinex.arch.managers.login.LoginManager
import com.valvinex.base.utils.splitCollect
import com.valvinex.environment.domain.EnvironmentConfig
import com.valvinex.environment.domain.LoadEnvironment
import com.valvinex.featureFlags.domain.FeatureFlags
import com.valvinex.onboarding.domain.OnboardingFetcher
import deeplink.Deeplink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AppStartUseCaseImpl(
    private val remoteConfig: FeatureFlags,
    private val onAppOpenUseCase: AppStartStep,
    private val loadEnvironment: LoadEnvironment,
    private val loadAuthEnvironment: EnvironmentConfig,
    private val saveDeviceId: SaveDeviceId,
    private val asyncExecutor: FlowController,
    private val loginManager: LoginManager,
    private val loadOnboarding: OnboardingFetcher,
) : AppStartRepository {

    // Сохранённый deeplink до прихода метки конца загрузки
    private var pendingDeeplink: Deeplink? = null
    /**
     * Set to true only after a successful init and never set back to false here, so once true it
     * stays true.
     */
    private val loading = MutableStateFlow(false)

    /**
     * Stays null until the error callback in doInit writes a failure.
     */
    private val initResult = MutableStateFlow<ApiResult.Error?>(null)

    companion object {
        const val MAX_SIZE = 8
    }

    override fun getStartFlow(): MutableStateFlow<Boolean> {
        return loading
    }

    override fun getStartStatusFlow(): MutableStateFlow<ApiResult.Error?> {
        return initResult
    }

    /**
     * 1. Первый deeplink сохраняем и запускаем [doInit] с анимацией сплеша.
     *    После завершения инициализации запускаем видимый путь.
     * 2. Последующие deeplink'и дожидаются завершения загрузки и передаются в видимый путь
     *    напрямую (без повторного запуска инициализации).
     */
    override fun setStartStatus(scope: CoroutineScope, deeplinkFlow: Flow<Deeplink?>) {
        // Both split branches read the same deeplink flow.
        deeplinkFlow.splitCollect(scope) {
            split {
                // Only the first emission, even a null one, starts initialization.
                take(1).map { onDeeplinkReceived(it) }
            }
            split {
                // The distinctUntilChanged check only sees emissions after the first one, so
                // sequence A, A, A sends the second A to execute and skips the third.
                drop(1)
                    .distinctUntilChanged()
                    .onEach {
                        // Suspends each later deeplink until loading is true, and waits without
                        // limit if init never succeeds.
                        loading.filter { it }.first()
                        onAppOpenUseCase.execute(it)
                    }
            }
        }
    }

    override fun resetStart() {
        // Reuses the deeplink from the first emission unless the onSuccess callback has already
        // cleared it.
        doInit(pendingDeeplink, shouldDelaySplashAnimation = false)
    }

    private fun doInit(deeplink: Deeplink?, shouldDelaySplashAnimation: Boolean) {
        asyncExecutor.doIt(
            block = {
                init(deeplink, shouldDelaySplashAnimation)
            },
            onSuccess = {
                pendingDeeplink = null
            },
            errorFlow = getStartStatusFlow(),
            onError = { e ->
                initResult.update {
                    ApiResult.Error(
                        message = "Ошибка инициализации приложения",
                        exception = e,
                    )
                }
                true
            },
        )
    }

    /**
     * @param delayForAnimation — при true ожидает минимальное время анимации сплеша
     *   перед запуском видимого пути.
     */
    private suspend fun init(deeplink: Deeplink?, delayForAnimation: Boolean): ApiResult<Unit> {
        // The outer scope also waits for the splash-delay child, so with the delay enabled a fast
        // init still takes at least 2000 ms.
        val result: ApiResult<Unit> = coroutineScope {
            launch {
                if (delayForAnimation) {
                    delay(NOT_ENOUGH_TIME_TO_SPLASH_ANIMATION)
                }
            }
            // Device id and feature flags must both finish before the environment load starts.
            coroutineScope {
                launch { saveDeviceId(this) }
                launch { fetchRemoteConfig() }
            }

            // A failed environment load returns early and skips onboarding and the auth check.
            loadEnvironment()
                .leftOrNull()
                ?.let { err ->
                    return@coroutineScope when (err) {
                        is LoadEnvironment.Error.Failure -> ApiResult.Error(exception = err.error())
                    }
                }

            loadOnboarding()

            // Logged-out users skip the auth environment and count as a success.
            if (loginManager.isLoggedIn.value.not()) {
                return@coroutineScope ApiResult.Success(Unit)
            }
            when (val err = loadAuthEnvironment().leftOrNull()) {
                is EnvironmentConfig.Error.Failure -> return@coroutineScope ApiResult.Error(exception = err.error())
                null -> Unit
            }

            ApiResult.Success(Unit)
        }
        // On error, loading stays unchanged and the deeplink is not delivered.
        if (result is ApiResult.Error) {
            return result
        }
        // Set before execute, so queued later deeplinks can start running while this one is
        // handled.
        loading.update { true }
        onAppOpenUseCase.execute(deeplink)
        return ApiResult.Success(Unit)
    }

    private suspend fun fetchRemoteConfig() {
        remoteConfig.forceReload()
    }

    /**
     * Сохраняем deeplink и запускаем инициализацию со сплеш-анимацией.
     */
    private fun onDeeplinkReceived(deeplink: Deeplink?) {
        pendingDeeplink = deeplink
        doInit(deeplink, shouldDelaySplashAnimation = true)
    }
}

/**
 * Minimum splash time in milliseconds.
 */
private const val DELAY_TIME = 2000L
private const val NOT_ENOUGH_TIME_TO_SPLASH_ANIMATION = DELAY_TIME
