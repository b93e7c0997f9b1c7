package resources

import android.content.Context
import com.valvinex.R
import com.valvinex.base.domain.StringResources
import org.koin.core.context.GlobalContext

/**
 * Boolean resource ids the code names through this object.
 */
object BoolResources {
    /** Shows the profile's developer rows (text styles, feature flags, server, debug info). */
    val cynoTroEnabled: Int = R.bool.cynoTroEnabled
}

private val context: Context get() = GlobalContext.get().get()

/** Reads a boolean resource of the app, beside the strings this source gives. */
fun StringResources.getBoolean(id: Int): Boolean = context.resources.getBoolean(id)

/** The app's version as the profile's last row shows it (and copies on a tap). */
fun StringResources.getUserIdText(): String =
    getString(R.string.versionText, context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty())
