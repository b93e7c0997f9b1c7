package callresources

import com.valvinex.android.videoCall.R

/**
 * Theme colour attributes of the call notifications.
 */
object CallColors {
    val accept = R.attr.colorSecondary
    val decline = R.attr.colorError
    val channelLight = R.attr.colorPrimary
}
