package debug

import android.util.Log

/**
 * Debug logging is on when the app tag is loggable at DEBUG level (`adb shell setprop
 * log.tag.Valvinex DEBUG`); it is off by default on a device.
 */
fun isLoggingEnabled(): Boolean = Log.isLoggable("Valvinex", Log.DEBUG)
