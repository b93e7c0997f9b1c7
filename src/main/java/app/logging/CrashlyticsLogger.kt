/*
 * Sends logging to Firebase Crashlytics: messages become log lines, and throwables are recorded as
 * non-fatal exceptions.
 */
package app.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsLogger : AddFileToDocumentUseCase {
    override fun log(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }

    override fun logThrowable(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
