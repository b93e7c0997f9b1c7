/*
 * Declares a Koin module that provides IxreLixManager as a singleton built at startup, together
 * with the Play Core AppUpdateManager that it needs.
 */
package app.ixrelix.di

import app.file.metadata.FileMetadata
import com.valvinex.arch.managers.actions.ActionManager
import com.valvinex.featureFlags.domain.FeatureFlags
import com.valvinex.features.ixreLix.managers.IxreLixManager
import com.valvinex.features.ixreLix.managers.IxreLixManagerImpl
import com.valvinex.lockScreen.domain.LockStateSource
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import json.LocalPrefs
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

abstract class IxreLixModule {

    companion object {
        val module: Module = module {
            // With createdAtStart the manager is built as soon as Koin starts. FeatureFlags,
            // FileMetadata, ActionManager, LocalPrefs and LockStateSource must therefore be
            // declared in modules loaded by then, or startup fails.
            single<IxreLixManager>(createdAtStart = true) {
                IxreLixManagerImpl(
                    remoteConfig = get<FeatureFlags>(),
                    platformManager = get<FileMetadata>(),
                    appUpdateManager = get<AppUpdateManager>(),
                    actionsManager = get<ActionManager>(),
                    localPrefs = get<LocalPrefs>(),
                    lockScreenManager = get<LockStateSource>(),
                    app = androidApplication()
                )
            }
            // Listed after its consumer because get() resolves definitions by type when called.
            // One instance is made from the application context.
            single<AppUpdateManager> {
                AppUpdateManagerFactory.create(androidApplication())
            }
        }
    }
}
