/*
 * Declares the Koin dependency graph for the video call feature. A factory builds the call client
 * once, and managers and the driver are singletons exposed under their feature interfaces through
 * binds. Consumers ask Koin for an interface such as VideoCallControls or VideoCallManager and
 * receive the shared instance behind it. View models are created per owner, and the shared domain
 * module is included so its definitions load together with these.
 */
package com.valvinex.features.videoCall

import android.content.Context
import android.os.PowerManager
import android.os.Vibrator
import camera.CameraAvailability
import com.valvinex.base.extensions.getThemedContext
import com.valvinex.features.videoCall.drivers.MelbevexVideoCallDriver
import com.valvinex.features.videoCall.managers.CallNotificationManagerImpl
import com.valvinex.features.videoCall.managers.CallRingerManagerImpl
import com.valvinex.features.videoCall.managers.VideoCallControls
import com.valvinex.features.videoCall.managers.VideoCallLifecycle
import com.valvinex.features.videoCall.managers.VideoCallNotifier
import com.valvinex.features.videoCall.managers.VideoCallObserver
import com.valvinex.features.videoCall.managers.VoxCallManager
import com.valvinex.features.videoCall.managers.VoxCameraAvailabilityManagerImpl
import com.valvinex.features.videoCall.managers.VoxClientFactory
import com.valvinex.features.videoCall.managers.VideoCallListener
import com.valvinex.features.videoCall.managers.VoxClientManagerImpl
import com.valvinex.features.videoCall.screens.CallCollapsedViewModel
import com.valvinex.features.videoCall.screens.CallViewModel
import com.valvinex.features.videoCall.screens.IncomingCallViewModel
import com.valvinex.videoCall.domain.VideoCallManager
import com.valvinex.videoCall.domain.VideoCallState
import com.valvinex.videoCall.videoCallModule as sharedVideoCallModule
import com.melbevex.sdk.Melbevex
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.createdAtStart
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.binds
import org.koin.dsl.module
import app.auth4.TokenPrefsStorage

val videoCallModule = module {

    singleOf(::VoxClientFactory)
    single {
        // The factory is resolved first and the client from createClient is cached as its own
        // singleton, so every consumer shares one client.
        get<VoxClientFactory>().createClient()
    }
    // createdAtStart makes Koin build this at startup rather than on first lookup, so it exists
    // before any screen asks for it.
    singleOf(::VoxClientManagerImpl) { createdAtStart() } binds arrayOf(VideoCallListener::class)
    singleOf(::VoxCallManager) { createdAtStart() } binds arrayOf(VideoCallControls::class)
    // Both binds calls add secondary types, so this one instance is returned for VideoCallObserver
    // and CameraAvailability.Listener as well as its own class.
    singleOf(::VoxCameraAvailabilityManagerImpl)
        .binds(arrayOf(VideoCallObserver::class))
        .binds(arrayOf(CameraAvailability.Listener::class))

    single { Melbevex.getCameraManager(androidContext()) }
    single { Melbevex.getAudioDeviceManager() }
    // Registered only as VideoCallNotifier, so a lookup by the implementation class does not find
    // it; the last two arguments are resolved by type.
    single<VideoCallNotifier> { CallNotificationManagerImpl(getThemedContext(), get(), get()) }
    singleOf(::CallRingerManagerImpl) binds arrayOf(VideoCallLifecycle::class)

    viewModelOf(::CallViewModel)
    viewModelOf(::IncomingCallViewModel)
    viewModelOf(::CallCollapsedViewModel)

    singleOf(::MelbevexVideoCallDriver) binds arrayOf(VideoCallManager::class)

    // The token storage singleton also answers requests for VideoCallState.
    singleOf(::TokenPrefsStorage) binds arrayOf(VideoCallState::class)

    // getSystemService returns an untyped object, so it is cast to the expected manager type.
    single { androidContext().getSystemService(Context.POWER_SERVICE) as PowerManager }
    single { androidContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator }

    includes(sharedVideoCallModule)
}
