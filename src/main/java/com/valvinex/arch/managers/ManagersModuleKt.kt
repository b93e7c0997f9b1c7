/*
 * Builds a Koin module that registers Android system services, several SharedPreferences files and
 * the app's manager classes, mostly as singletons. Each preferences file is registered under a
 * PrefsType qualifier, and the storage classes ask for it by that same qualifier. Many
 * implementations are bound to several interfaces, so every one of those interfaces resolves to
 * the same instance. Definitions marked createdAtStart are built as soon as Koin starts. The rest
 * are built on their first get(), so the order of the definitions in the block does not decide the
 * order in which they are resolved.
 */
@file:JvmName("ManagersModuleKt")

package com.valvinex.arch.managers

import android.app.DownloadManager
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.work.WorkManager

import apiHost.ApiHostProvider
import apiHost.ApiHostProviderImpl

import appLifecycle.AppLifecycleObserver
import appLifecycle.AppLifecycleObserverImpl

import com.valvinex.NetworkManager
import com.valvinex.PersistenceApi
import com.valvinex.analytics.analyticsModule
import com.valvinex.arch.managers.actions.actionsManager
import com.valvinex.arch.managers.activity.ActivityStateProvider
import com.valvinex.arch.managers.activity.ActivityTracker
import com.valvinex.arch.managers.appState.AppStateManager
import com.valvinex.arch.managers.bootloader.BootloaderTask
import com.valvinex.arch.managers.bootloader.BootloaderManagerImpl
import com.valvinex.arch.managers.fileCache.ClearCacheRetryPolicy
import com.valvinex.arch.managers.fileCache.FileCache
import com.valvinex.arch.managers.fileCache.FileCacheManagerImpl
import com.valvinex.arch.managers.impression.ImpressionListener
import com.valvinex.arch.managers.impression.ImpressionManagerImpl
import com.valvinex.arch.managers.loader.DataLoader
import com.valvinex.arch.managers.loader.LoaderManagerImpl
import com.valvinex.arch.managers.location.LocationManagerImpl
import com.valvinex.arch.managers.location.LocationManagerImpl2
import com.valvinex.arch.managers.location.LocationPermissionHandler
import com.valvinex.arch.managers.location.LocationProvider
import com.valvinex.arch.managers.location.LocationSettingsChecker
import com.valvinex.arch.managers.location.LocationStateProvider
import com.valvinex.arch.managers.login.LoginManager
import com.valvinex.arch.managers.login.LoginManagerImpl
import com.valvinex.arch.managers.mobileServices.MobileServicesChecker
import com.valvinex.arch.managers.mobileServices.OverridableMobileServicesManager
import com.valvinex.arch.managers.navigator.FileNavigatorImpl
import com.valvinex.arch.managers.network.NetworkStateMonitor
import com.valvinex.arch.managers.notifications.NotificationController
import com.valvinex.arch.managers.notifications.NotificationFilter
import com.valvinex.arch.managers.notifications.NotificationState
import com.valvinex.arch.managers.notifications.NotificationsManagerImpl
import com.valvinex.arch.managers.prefs.AppPreferences
import com.valvinex.arch.managers.prefs.PrefsTokenStorage
import com.valvinex.arch.managers.pushNotifications.PolicySlotUpdateNotificationHandlerImpl
import com.valvinex.arch.managers.pushNotifications.PushNotificationFilter
import com.valvinex.arch.managers.remoteConfig.ReloadRemoteConfigOnUserPropertiesUpdateUseCase
import com.valvinex.arch.managers.userPrperties.UserPropertiesHandlerImpl
import com.valvinex.arch.managers.userPrperties.UserPropertiesSource
import com.valvinex.arch.registerAsyncExecutor
import com.valvinex.arch.registerManagers
import com.valvinex.auth.domain.AuthCallback
import com.valvinex.base.domain.Controller
import com.valvinex.base.domain.Predicate
import com.valvinex.base.domain.Refreshable
import com.valvinex.base.domain.StringResources
import com.valvinex.document.domain.DocumentObserver
import com.valvinex.featureFlags.platform.FeatureFlagsPreferences
import com.valvinex.featureFlags.platform.PreferencesRemoteConfig
import com.valvinex.onboarding.domain.OnboardingPreferences

import com.fingerprintjs.android.fingerprint.FingerprinterFactory
import com.google.firebase.messaging.FirebaseMessaging

import json.CallEventSource
import json.DispatchersProvider
import json.LocalPrefs

import device.DeviceInfoProvider
import device.DeviceInfoProviderImpl

import deviceId.DeviceIdProvider
import deviceId.DeviceIdProviderImpl

import app.dispatch.DefaultDispatcherProvider

import encryptedPrefs.EncryptedPrefsProvider
import encryptedPrefs.EncryptedPrefsProviderImpl

import files.FileStorage
import files.FileStorageImpl

import app.file.metadata.FileMetadata
import app.file.metadata.SystemInfoProvider

import app.prefs.KeyValueStore

import app.location.google.GoogleLocationServicesFactory
import app.location.google.LocationServicesFactory

import app.files.FileNamer
import app.files.MediaStoreImageSaver

import app.media.MediaHandlerProvider
import app.media.MediaTypeChecker
import mediaType.MediaTypeCheckerApi

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.createdAtStart
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.withOptions
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

import appstate.PlatformAppStateManager

import com.valvinex.AuthInterceptorImpl
import com.valvinex.TokenRemoteApiImpl

/**
 * isRemoteConfigEnabled decides whether the remote_config preferences and PreferencesRemoteConfig
 * are registered at all.
 */
fun managersModule(isRemoteConfigEnabled: Boolean) = module {
    // The named qualifier keeps the several SharedPreferences singletons apart, so a consumer must
    // ask for the same PrefsType to receive the intended file.
    single(named(PrefsType.DEFAULT)) { PreferenceManager.getDefaultSharedPreferences(androidContext()) }
    // The encrypted preferences come from the EncryptedPrefsProvider defined further down. Koin
    // resolves it lazily, so declaring the provider later in the block still works.
    single(named(PrefsType.ENCRYPTED)) { get<EncryptedPrefsProvider>().preferences() }
    // A separate private preferences file named "api", reached only through the API_CONFIG
    // qualifier.
    single(named(PrefsType.API_CONFIG)) { androidContext().getSharedPreferences("api", Context.MODE_PRIVATE) }

    // When the flag is false, neither definition exists. A get() for FeatureFlagsPreferences then
    // fails in Koin unless another loaded module supplies one.
    if (isRemoteConfigEnabled) {
        single(named(PrefsType.REMOTE_CONFIG)) {
            androidContext().getSharedPreferences("remote_config", Context.MODE_PRIVATE)
        }
        // PreferencesRemoteConfig reads the remote_config file registered just above, and it is
        // also exposed as FeatureFlagsPreferences.
        single { PreferencesRemoteConfig(get(named(PrefsType.REMOTE_CONFIG))) } bind FeatureFlagsPreferences::class
    }

    // Token storage is backed by the encrypted preferences, and CallEventSource and PersistenceApi
    // share this one instance.
    single<CallEventSource> { PrefsTokenStorage(get(named(PrefsType.ENCRYPTED))) } bind PersistenceApi::class
    single<LocalPrefs> {
        // LocalPrefs, KeyValueStore and OnboardingPreferences all resolve to this one
        // AppPreferences, which stores its data in the default preferences.
        AppPreferences(get(named(PrefsType.DEFAULT)), get())
    } binds arrayOf(KeyValueStore::class) binds arrayOf(OnboardingPreferences::class)

    // Adds the definitions from actionsManager into this module.
    actionsManager()

    // Eager creation means WorkManager.getInstance runs during Koin startup rather than on first
    // use.
    single(createdAtStart = true) { WorkManager.getInstance(androidContext()) }
    single { androidContext().contentResolver }
    single { androidContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }
    single {
        // VibratorManager is the way to reach the vibrator from API 31 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The safe call makes this branch yield null when ContextCompat finds no
            // VibratorManager, instead of throwing.
            ContextCompat.getSystemService(androidContext(), VibratorManager::class.java)?.defaultVibrator
        } else {
            androidContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }
    single { androidContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager }
    single { androidContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }

    // singleOf fills the constructor parameters by type. LoginManager and AuthCallback resolve to
    // the same LoginManagerImpl.
    singleOf(::LoginManagerImpl) bind LoginManager::class binds arrayOf(AuthCallback::class)
    // What LoginManagerImpl runs on logout to clear the local data.
    single<com.valvinex.arch.managers.login.LoginAction> { com.valvinex.LogoutAction(get(), get(), get(), get()) }

    // Eager, so the app state manager exists before any consumer asks for it.
    single<PlatformAppStateManager>(createdAtStart = true) { AppStateManager() }

    // FileMetadata, StringResources, Refreshable and Predicate all return this same
    // SystemInfoProvider instance.
    single<FileMetadata>(createdAtStart = true) {
        SystemInfoProvider(androidContext(), get())
    } bind StringResources::class binds arrayOf(Refreshable::class) binds arrayOf(Predicate::class)

    // androidApplication() needs Koin to have been started with an Application context, or this
    // eager definition fails at startup.
    single<MobileServicesChecker>(createdAtStart = true) { OverridableMobileServicesManager(androidApplication()) }

    single(createdAtStart = true) { androidContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager }

    // withOptions applies createdAtStart and the PushNotificationFilter binding to the
    // constructor-injected handler.
    singleOf(::PolicySlotUpdateNotificationHandlerImpl) withOptions {
        createdAtStart()
        bind<PushNotificationFilter>()
    }

    // All nine dependencies are resolved by type at startup. NotificationController,
    // NotificationFilter and NotificationState share this one instance.
    single<NotificationController>(createdAtStart = true) {
        NotificationsManagerImpl(androidContext(), get(), get(), get(), get(), get(), get(), get(), get())
    } binds arrayOf(NotificationFilter::class, NotificationState::class)

    // Adds the async executor definitions into this module.
    registerAsyncExecutor()

    // Adds further manager definitions into this module.
    registerManagers()

    single<DispatchersProvider> { DefaultDispatcherProvider() }
    single<EncryptedPrefsProvider> { EncryptedPrefsProviderImpl(androidContext()) }
    single<FileStorage> { FileStorageImpl(androidContext(), get()) }
    // Eager, so the location services factory is built at startup.
    single<LocationServicesFactory>(createdAtStart = true) { GoogleLocationServicesFactory(get()) }
    // LocationStateProvider and LocationProvider resolve to the same LocationManagerImpl.
    single<LocationStateProvider> {
        LocationManagerImpl(get(), get(), get())
    } binds arrayOf(LocationProvider::class)
    // LocationSettingsChecker and LocationPermissionHandler share one LocationManagerImpl2, which
    // is created at startup.
    single<LocationSettingsChecker>(createdAtStart = true) {
        LocationManagerImpl2(androidApplication(), get())
    } binds arrayOf(LocationPermissionHandler::class)
    single { FingerprinterFactory.create(androidContext()) }
    // Created eagerly, so network monitoring is set up when Koin starts, not when NetworkManager
    // is first injected.
    single<NetworkManager>(createdAtStart = true) { NetworkStateMonitor(androidContext(), get()) }

    single<FileNamer> { MediaStoreImageSaver(androidContext()) }
    // MediaTypeCheckerApi and MediaHandlerProvider return the same MediaTypeChecker.
    single<MediaTypeCheckerApi> { MediaTypeChecker() } binds arrayOf(MediaHandlerProvider::class)
    single { FirebaseMessaging.getInstance() }
    single { NotificationManagerCompat.from(androidContext()) }
    // The bootloader task is built at startup with its four dependencies resolved by type.
    single<BootloaderTask>(createdAtStart = true) { BootloaderManagerImpl(get(), get(), get(), get()) }
    singleOf(::UserPropertiesHandlerImpl) withOptions {
        createdAtStart()
        bind<UserPropertiesSource>()
    }
    // The trailing lambda acts like withOptions: the manager is created at startup and also
    // exposed as ImpressionListener.
    singleOf(::ImpressionManagerImpl) {
        createdAtStart()
        bind<ImpressionListener>()
    }

    single<ActivityStateProvider>(createdAtStart = true) { ActivityTracker(get()) }

    single<DeviceIdProvider> { DeviceIdProviderImpl() }

    single<AppLifecycleObserver>(createdAtStart = true) {
        // getAll collects every AppLifecycleObserver.Listener definition known to Koin at the
        // single moment this singleton is built. Listeners defined in modules loaded after that
        // point are not passed in.
        AppLifecycleObserverImpl(androidContext(), getAll<AppLifecycleObserver.Listener>())
    }

    // DataLoader and Controller both resolve to the one LoaderManagerImpl.
    singleOf(::LoaderManagerImpl) bind DataLoader::class bind Controller::class
    // The file cache is built at startup with three dependencies resolved by type.
    single<FileCache>(createdAtStart = true) { FileCacheManagerImpl(androidContext(), get(), get(), get()) }
    // factory, unlike single, builds a new ClearCacheRetryPolicy on every get().
    factory { ClearCacheRetryPolicy(get(), get()) }
    single { TokenRemoteApiImpl(get(), get()) }
    // Registered only under its concrete type, so consumers must request AuthInterceptorImpl
    // itself.
    singleOf(::AuthInterceptorImpl)
    single<ApiHostProvider> { ApiHostProviderImpl(get()) }
    single<DeviceInfoProvider> { DeviceInfoProviderImpl(androidContext()) }
    // Created at startup but bound to no interface, so its construction at Koin start is what puts
    // it into effect.
    singleOf(::ReloadRemoteConfigOnUserPropertiesUpdateUseCase) withOptions {
        createdAtStart()
    }
    // FileNavigatorImpl is also exposed as DocumentObserver.
    singleOf(::FileNavigatorImpl) bind DocumentObserver::class
    // Loading this module also loads every definition in analyticsModule.
    includes(analyticsModule)
}
