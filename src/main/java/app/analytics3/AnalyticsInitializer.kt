/*
 * Sends app logging to Firebase Crashlytics for both Timber and Kermit as soon as an instance is
 * constructed.
 */
package app.analytics3

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import co.touchlab.kermit.crashlytics.CrashlyticsLogWriter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class AnalyticsInitializer {
    /**
     * Every construction plants one more Timber tree and adds one more Kermit writer.
     */
    init {
        val crashlytics = FirebaseCrashlytics.getInstance()

        Timber.plant(CrashlyticsLogTree(crashlytics))
        Logger.addLogWriter(CrashlyticsLogWriter(minSeverity = Severity.Debug))
    }
}
