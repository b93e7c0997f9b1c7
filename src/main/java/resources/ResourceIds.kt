package resources

import com.valvinex.android.videoCall.R

/**
 * View ids of the video call screens.
 */
object ResourceIds {
    val nav_host_fragment = R.id.nav_host_fragment
}
