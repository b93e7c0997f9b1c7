package logging

import android.util.Log

/**
 * The app's logger: writes to logcat under the app tag. error, log and record take the message and
 * the throwable in either order, as the callers write them.
 */
object Logger {
    private const val TAG = "Valvinex"

    fun d(message: String) {
        Log.d(TAG, message)
    }

    fun debug(message: String) = d(message)

    fun info(message: String) {
        Log.i(TAG, message)
    }

    fun error(message: String, throwable: Throwable?) {
        Log.e(TAG, message, throwable)
    }

    fun error(throwable: Throwable?, message: String) = error(message, throwable)

    fun error(throwable: Throwable) = error(throwable.message.orEmpty(), throwable)

    fun log(throwable: Throwable) {
        Log.w(TAG, throwable)
    }

    fun log(message: String, throwable: Throwable?) {
        Log.w(TAG, message, throwable)
    }

    fun record(throwable: Throwable) = error(throwable.message.orEmpty(), throwable)

    fun recordError(throwable: Throwable) = record(throwable)
}
