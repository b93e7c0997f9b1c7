/*
 * Implements PlatformEnvironment by reading Android build constants, the default locale and this
 * app's package info, while storedValue simply delegates to the injected KeyValueStore. No result
 * is cached, so each call reads the current value again.
 */
package app.prefs

import android.app.Application
import android.os.Build
import java.util.Locale

class DeviceInfoProvider(
    private val application: Application,
    private val platformEnvironmentPersistenceApi: KeyValueStore,
) : PlatformEnvironment {
    override fun storedValue(): String {
        return platformEnvironmentPersistenceApi.getValue()
    }

    override fun osVersion(): String {
        // Combines the release string with the SDK level, for example "14 (34)"; orEmpty keeps a
        // null release from printing as "null".
        return "${Build.VERSION.RELEASE.orEmpty()} (${Build.VERSION.SDK_INT})"
    }

    override fun platform(): String {
        return "android"
    }

    override fun language(): String {
        return Locale.getDefault().language
    }

    override fun appVersionCode(): String {
        val info = application.packageManager.getPackageInfo(application.packageName, 0)
        // longVersionCode exists only from API 28 (P), so older devices fall back to the
        // deprecated int versionCode.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            info.longVersionCode.toString()
        } else {
            @Suppress("DEPRECATION")
            info.versionCode.toString()
        }
    }

    override fun packageName(): String {
        return application.packageName
    }

    override fun appVersionName(): String {
        // versionName may be null, in which case an empty string is returned.
        return application.packageManager.getPackageInfo(application.packageName, 0).versionName.orEmpty()
    }

    override fun manufacturer(): String = Build.MANUFACTURER.orEmpty()

    override fun model(): String = Build.MODEL.orEmpty()

    companion object
}
