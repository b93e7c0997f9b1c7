/*
 * Sets up the app process on create, in this order: it initializes Firebase and MyTracker, starts
 * Koin with modules built from this context and the tablet flag, enables MainActivity and
 * initializes GlideHolder. The tablet flag is read once from resources and then cached. restartDi
 * rebuilds the whole Koin graph. WorkManager gets a configuration that logs at INFO and above.
 */
package com.valvinex

import android.app.Application
import android.content.ComponentName
import android.content.pm.PackageManager
import android.util.Log
import androidx.work.Configuration
import com.google.firebase.FirebaseApp
import com.my.tracker.MyTracker
import di.DiRestarter
import app.image.loader.GlideHolder
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class App : Application(), Configuration.Provider, DiRestarter {

    private val isTabletFlag: Boolean by lazy {
        resources.getBoolean(R.bool.isTablet)
    }

    private fun isTablet(): Boolean {
        return isTabletFlag
    }

    private fun setupKoin() {
        startKoin {
            androidContext(this@App)
            modules(appModules(this@App, isTablet()))
        }
    }

    override fun restartDi() {
        // Koin has to be stopped first, because startKoin throws when a global Koin context is
        // already running.
        stopKoin()
        setupKoin()
    }

    private fun enableMainActivity() {
        packageManager.setComponentEnabledSetting(
            ComponentName(this, MainActivity::class.java),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    override val workManagerConfiguration: Configuration get() {
        return Configuration.Builder()
            .setMinimumLoggingLevel(Log.INFO)
            .build()
    }
    override fun onCreate() {
        super.onCreate()
        // This forces the lazy resource read before Koin setup, and the returned value is
        // discarded.
        isTablet()
        initAnalytics()
        setupKoin()
        // Enables MainActivity at runtime. DONT_KILL_APP keeps the process alive through the state
        // change.
        enableMainActivity()
        GlideHolder.init(this)
    }

    private fun initAnalytics() {
        FirebaseApp.initializeApp(this)
        MyTracker.initTracker(getString(R.string.mytracker_id), this)
    }
}
