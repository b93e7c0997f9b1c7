/*
 * Answers FileMetadata and Predicate queries from the Android Context: resources, package and
 * build info, granted permissions, notification settings and the vibrator. Most members read the
 * system fresh on each call. The only stored state is sdkVersion, read once at construction, and
 * currentPhotoPath, overwritten each time getStorage creates a file. getStorage chains
 * createImageFile, FileProvider and the content resolver to describe a new picture file.
 */
package app.file.metadata

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.UiModeManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.VibrationEffect
import android.os.Vibrator
import android.webkit.URLUtil
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import app.ids.TextIds
import com.valvinex.R
import config.ApiKeyType
import com.valvinex.base.domain.Predicate
import com.valvinex.base.extensions.fileNameSuffix
import com.valvinex.utils.extensions.getFileName
import com.valvinex.utils.extensions.hasPermissions
import com.valvinex.utils.extensions.toHash
import java.io.File
import java.io.IOException
import kotlinx.datetime.Clock

internal class SystemInfoProvider(
    private val context: Context,
    private val vibrator: Vibrator,

    ) : FileMetadata, Predicate {

    override fun getString(id: Int, vararg formatArgs: Any): String {
        return context.resources.getString(id, *formatArgs)
    }

    /**
     * The when is an expression, so every ApiKeyType constant needs a branch here for this to
     * compile.
     */
    override fun getApiKey(type: ApiKeyType): String = when (type) {
        ApiKeyType.MAP_KIT -> context.getString(R.string.map_kit_api_key)
    }

    override fun isReady(): Boolean =
        false
    // True unless the system night mode is explicitly switched off.
    override fun isOffline(): Boolean =
        ContextCompat.getSystemService(context, UiModeManager::class.java)?.nightMode
            .let { it != null && it != UiModeManager.MODE_NIGHT_NO }
    /**
     * Returns the font scale as text, for example 1.3 becomes "1.3".
     */
    override fun getMimeType(): String =
        context.resources.configuration.fontScale.toString()
    /**
     * Returns the app's versionName, or an empty string when it is null.
     */
    override fun getPath2(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    /**
     * For example, release 14 on API 34 gives "14 (34)".
     */
    override fun getName(): String =
        Build.VERSION.RELEASE.orEmpty() + " (" + Build.VERSION.SDK_INT + ")"

    /**
     * On P and above this reads longVersionCode; older versions only have the int versionCode,
     * which is widened to Long.
     */
    override fun getSize(): Long =
        context.packageManager.getPackageInfo(context.packageName, 0).let { packageInfo ->
            if (sdkVersion >= Build.VERSION_CODES.P) packageInfo.longVersionCode else packageInfo.versionCode.toLong()
        }
    private val sdkVersion: Int = Build.VERSION.SDK_INT


    override fun getUrl(): String =
        context.packageName

    override fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any): String {
        return context.resources.getQuantityString(id, quantity, *formatArgs)
    }

    /**
     * Reads the boolean resource TextIds.textTitle through hasFeature.
     */
    override fun invoke(): Boolean {
        return hasFeature(TextIds.textTitle)
    }

    override fun getTimestamp(): Long =
        System.currentTimeMillis()

    override fun getInt(id: Int): Int = context.resources.getInteger(id)

    @SuppressLint("MissingPermission")
    override fun reset() {
        // Vibrates for 500 ms. From O it uses a one-shot VibrationEffect at default amplitude;
        // older versions use the plain duration overload.
        if (sdkVersion >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
        } else vibrator.vibrate(500)
    }

    /**
     * URLUtil picks a name from the URL, content disposition and MIME type, and the result is then
     * passed through toHash.
     */
    override fun guessFileName(url: String, contentDisposition: String?, mimetype: String?): String =
        URLUtil.guessFileName(url, contentDisposition, mimetype).toHash()

    override fun resolveName(url: String): String = context.getFileName(url.toUri())

    /**
     * mapOf keeps insertion order, so granted names come out in this order; for example, coarse
     * location plus camera gives ["location", "camera"].
     */
    override fun getItems(): List<String> =
        mapOf(
            "location" to (context.hasPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION
            ) || context.hasPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)),
            "microphone" to context.hasPermissions(Manifest.permission.RECORD_AUDIO),
            "camera" to context.hasPermissions(Manifest.permission.CAMERA),
            "push_notification" to areNotificationsEnabled(),
        ).filterValues { it }.keys.toList()

    override fun getSegments(id: Int): Array<String> {
        return context.resources.getStringArray(id)
    }

    override fun getStringArray(id: Int): Array<String> = getSegments(id)

    override fun hasFeature(id: Int): Boolean {
        return context.resources.getBoolean(id)
    }

    /**
     * Any exception from file creation or URI lookup yields null. The return inside the lambda
     * also returns null from getStorage when the resolver reports no MIME type.
     */
    override fun getStorage(): NewPictureData? =
        runCatching {
            createImageFile().let { file ->
                FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file).let { uri ->
                    NewPictureData(
                        path = file.path,
                        uri = uri,
                        fileName = context.getFileName(uri),
                        mimeType = context.contentResolver.getType(uri) ?: return null
                    )
                }
            }
        }.getOrNull()

    /**
     * Absolute path of the file most recently created by createImageFile.
     */
    private var currentPhotoPath: String? = null

    /**
     * Creates a uniquely named JPEG_<time suffix>_<random>.jpg in the app's external Pictures
     * directory; if that directory is null, Java falls back to the default temp directory.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File = File.createTempFile(
        "JPEG_${Clock.System.now().fileNameSuffix}_",
        ".jpg", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    ).apply { currentPhotoPath = absolutePath }


    /**
     * The checks run in order: a missing POST_NOTIFICATIONS grant on Tiramisu and above, then
     * app-level notifications being off, then on O and above any channel set to IMPORTANCE_NONE,
     * each gives false.
     */
    private fun areNotificationsEnabled(): Boolean {
        with(NotificationManagerCompat.from(context)) {
            return if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) && !context.hasPermissions(Manifest.permission.POST_NOTIFICATIONS)) {
                false
            } else if (!areNotificationsEnabled()) {
                false
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationChannels.none { it.importance == NotificationManager.IMPORTANCE_NONE }
            } else {
                true
            }
        }
    }

    companion object
}
