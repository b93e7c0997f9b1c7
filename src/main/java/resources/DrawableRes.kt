package resources

import com.valvinex.R

/** Drawable ids of the visits. */
object DrawableRes {
    val surcharge_icon: Int = R.drawable.ic_surcharge
}
