/*
 * A Timber tree that writes each log line of debug priority or higher into the Crashlytics log.
 * Any attached throwable is also recorded as a non-fatal exception.
 */
package app.analytics3

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

internal class CrashlyticsLogTree(private val crashlytics: FirebaseCrashlytics) : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // VERBOSE is below DEBUG, so verbose lines are dropped. A null tag is written as "Tag".
        if (priority >= Log.DEBUG) {
            crashlytics.log("${tag ?: "Tag"}: $message")
            t?.let(crashlytics::recordException)
        }
    }
}
