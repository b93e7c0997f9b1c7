package logging

import android.util.Log

/**
 * Writes to logcat. The companion logs under the app tag; withTag gives a logger with its own tag.
 */
open class Logger2 protected constructor(private val tag: String) {
    fun log(message: String, throwable: Throwable? = null) {
        Log.d(tag, message, throwable)
    }

    fun w(message: String) {
        Log.w(tag, message)
    }

    fun e(throwable: Throwable? = null, message: () -> String) {
        Log.e(tag, message(), throwable)
    }

    fun error(throwable: Throwable?, message: String) {
        Log.e(tag, message, throwable)
    }

    companion object : Logger2("Valvinex") {
        fun withTag(tag: String): Logger2 = Logger2(tag)
    }
}
